/*
 * Static helpers that check, create, read, append to and rename files named by a path string.
 * Every method builds a fresh File from its path and keeps no state between calls. Failures come
 * back as a false or empty result after the stack trace is printed, instead of as an exception;
 * write returns nothing either way.
 */
package it.Seba4316.Utilities;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Files {
	
	public static boolean fileExists(String path) {
		return new File(path).exists();
	}
	
	public static boolean isFile(String path) {
		return new File(path).isFile();
	}
	
	public static boolean isDirectory(String path) {
		return new File(path).isDirectory();
	}
	
	public static boolean createDirectory(String path) {
		return new File(path).mkdirs();
	}
	
	public static boolean create(String path) { //Create the file and its missing parent folders
		File file = new File(path);
		try {
			if(file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			// createNewFile returns false when the file already exists, so true means the file was
			// made by this call; the mkdirs result is ignored because the folders may already be
			// there.
			return file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static List<String> read(String path) { //Read every line of the file
		try {
			return java.nio.file.Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable file gives an empty, modifiable list instead of null, so
			// callers can loop over the result without a check.
			return new ArrayList<String>();
		}
	}
	
	public static void write(String path, String line) { //Append a line to the file
		// The true flag opens the file in append mode and creates it when absent, but its parent
		// folder must already exist or an IOException is printed.
		try (FileWriter writer = new FileWriter(path, StandardCharsets.UTF_8, true)) {
			writer.write(line + System.lineSeparator());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean rename(String from, String to) {
		return new File(from).renameTo(new File(to));
	}
}
