package it.Seba4316.Utilities;

import java.io.File;

public class Strings {
	
	public static String getSplitter() { //The path splitter of the current system
		return File.separator;
	}
	
	/**
	 * Both slash kinds become the system splitter; on Windows "a/b" becomes "a\b".
	 */
	public static String getSplittedPath(String path) { //Turn every '/' and '\' into the system splitter
		return path.replace("/", getSplitter()).replace("\\", getSplitter());
	}
	
	public static boolean isEmpty(String string) {
		return string == null || string.equals("");
	}
	
	public static String spigotColorFormatter(String string) { //Turn the '&' color codes into '§' codes
		// Only '&' followed by a valid code changes: "&aHi" becomes "§aHi", while "&z" and a lone
		// "&" stay.
		return string.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
	
	public static String spigotRemoveColors(String string) { //Remove the '§' and '&' color codes
		// "&aHi §lthere" becomes "Hi there".
		return string.replaceAll("[\u00a7&][0-9a-fk-orA-FK-OR]", "");
	}
}
