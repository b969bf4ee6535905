package it.Seba4316.Utilities;

import java.util.Random;

public class Maths {
	public static int randomInt(int x, int y) {
		int result = 0;
		Random random = new Random();
		result = random.ints(x,(y+1)).limit(1).findFirst().getAsInt();
		return result;
	}
}
