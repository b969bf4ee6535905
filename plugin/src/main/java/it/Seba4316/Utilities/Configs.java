package it.Seba4316.Utilities;

import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Holds "path: value" pairs read from a plain text file in one static map, so every caller sees
 * the values of the last files read.
 */
public class Configs {
	
	static private HashMap<String, String> parameters = new HashMap<String, String>();
	
	public static void createConfigs(String directory, String fileName, String extension) {
		String splitter = Strings.getSplitter(); //The path splitter of the current system
		directory = Strings.getSplittedPath(directory); //Create url with splitters
		
		String fullPath = directory + splitter + fileName + "." + extension; //Compose the full file path with its extension
		
		if(!Files.fileExists(directory)) { //Check if directory exists
			Files.createDirectory(directory); //Create the directory if doesn't exists
		}
		
		if(Files.fileExists(directory) && !Files.isDirectory(directory)) { //Check if the directory that needs to be created is really a directory
			Files.createDirectory(directory); //Create the directory if doesn't exists as directory
		}
		
		if(!Files.fileExists(fullPath)) { //Check if the file exists
			Files.create(fullPath); //Create the file
		}
		
		for(String line : Files.read(fullPath)) {
			// Splits at the first ": " only, so a value may hold ": " itself; "a: b: c" gives path
			// "a" and value "b: c".
			String[] lineSplit = line.split(": ", 2);
			if(lineSplit.length < 2) {
				continue; //Skip blank lines and lines without a value
			}
			String path = lineSplit[0],
				value = lineSplit[1]; //Split the path and the value
			// A repeated path keeps the value from its last line.
			parameters.put(path, value); //Put the values in the HashMap
		}
	}
	
	public static String getString(String path) { //Get a string from a specific path
		// Returns null for a path that no file has given.
		return parameters.get(path); //Return the value corrisponding to the path
	}
	
	public static String getSpigotString(FileConfiguration config, String path) {
		return config.getString(path);
	}
	
	public static int getSpigotInt(FileConfiguration config, String path) {
		return config.getInt(path);
	}
	
	public static boolean getSpigotBoolean(FileConfiguration config, String path) {
		return config.getBoolean(path);
	}
	
}
