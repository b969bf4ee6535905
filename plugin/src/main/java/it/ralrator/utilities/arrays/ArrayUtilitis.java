package it.ralrator.utilities.arrays;

import java.util.Objects;

public class ArrayUtilitis {
	// RETURN true if the array holds the value
	public static <T> boolean arrayContains(T[] array, T value) {
		for (T element : array) {
			// Objects.equals matches null elements and values without throwing. An empty array
			// gives false.
			if (Objects.equals(element, value)) {
				return true;
			}
		}
		return false;
	}
}
