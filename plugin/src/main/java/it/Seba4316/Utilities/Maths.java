/*
 * Returns a random integer from x to y, both inclusive.
 */
package it.Seba4316.Utilities;

import java.util.Random;

public class Maths {
	public static int randomInt(int x, int y) {
		Random random = new Random();
		return random.ints(x,(y+1)).limit(1).findFirst().getAsInt();
	}
}
