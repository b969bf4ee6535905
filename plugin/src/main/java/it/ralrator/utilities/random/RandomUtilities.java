/*
 * Supplies random integers and random colors, using a new Random on every call; randomColor keeps
 * drawing candidates through randomInt until one is found in the given array.
 */
package it.ralrator.utilities.random;

import it.ralrator.utilities.arrays.ArrayUtilitis;

import java.awt.Color;
import java.util.Random;

public class RandomUtilities {
	// RETURN color (one of the given colors)
	public static Color randomColor(Color[] colors) {
		int colorInt = 0;
		Color color = null;
		// An empty array skips the loop and returns null; otherwise each pass draws a new
		// candidate and stops once arrayContains finds it in colors.
		while (colors.length > 0) {
			if (color == null || !(ArrayUtilitis.arrayContains(colors, color))) {
				// The draw has 13 outcomes: 0 to 11 map to fixed colors, and 12 picks straight
				// from colors, so colors outside that list can still be returned.
				colorInt = randomInt(0, 12);
				switch (colorInt) {
				case 0:
					color = Color.BLACK;
					break;
				case 1:
					color = Color.WHITE;
					break;
				case 2:
					color = Color.BLUE;
					break;
				case 3:
					color = Color.GREEN;
					break;
				case 4:
					color = Color.RED;
					break;
				case 5:
					color = Color.CYAN;
					break;
				case 6:
					color = Color.DARK_GRAY;
					break;
				case 7:
					color = Color.GRAY;
					break;
				case 8:
					color = Color.YELLOW;
					break;
				case 9:
					color = Color.MAGENTA;
					break;
				case 10:
					color = Color.PINK;
					break;
				case 11:
					color = Color.ORANGE;
					break;
				default: // any of the given colors, also those not listed above
					color = colors[randomInt(0, colors.length - 1)];
					break;
				}
			} else {
				break;
			}
		}
		return color;
	}

	// RETURN int
	public static int randomInt(int minValue, int maxValue) {
		Random random = new Random();
		// ints(origin, bound) excludes the bound, so 1 is added to make maxValue reachable, for
		// example randomInt(0, 12) gives 0 through 12.
		return random.ints(minValue, (maxValue + 1)).limit(1).findFirst().getAsInt();
	}
}
