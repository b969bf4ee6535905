/*
 * Prints type-tagged, timestamped lines to standard output and can also pass them to a log file in
 * a logs folder next to the jar. The constructor finds that folder, moves any earlier log to a
 * numbered name, and creates a fresh file. Each l call formats "[TYPE] [time] text" and uses the
 * path that setup left in fullPath.
 */
package it.Seba4316.Utilities;

import java.io.File;
import java.net.URISyntaxException;

public class Log {
	
	public enum LogType {
		CHAT, INFO, WARNING, ERROR, RAW;
	}
	
	private String filePath = "", fileFolder = "logs", fileName = "log", fileExte = "txt", fullPath = "";
	private Time time = new Time();
	
	public Log() {
		// run() is called directly, so this body runs on the constructor's thread and setup is
		// finished before the constructor returns.
		new Thread("setupLog") {
			public void run() {
				try { 
					try {
						// If the location is not a valid URI, the exception is swallowed. filePath
						// then stays empty, and the check below ends setup with no file path.
						filePath = new File(Log.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath()).getParentFile().getPath(); //Get the folder containing the jar
					} catch (URISyntaxException e) {}
					if(Strings.isEmpty(filePath)) {
						return;
					}
					fullPath = filePath + Strings.getSplitter() + fileFolder + Strings.getSplitter() + fileName + "." + fileExte  + Strings.getSplitter();
					if(!Files.fileExists(filePath)) {
						Files.createDirectory(filePath);
					}
					if(!Files.fileExists(filePath + Strings.getSplitter() + fileFolder)) {
						Files.createDirectory(filePath + Strings.getSplitter() + fileFolder);
					}
					if(Files.fileExists(filePath) && Files.isDirectory(filePath)) {
						if(Files.fileExists(fullPath) && Files.isFile(fullPath)) {
							Files.rename(fullPath, getNewLogFile());
						}
					}
					if(Files.fileExists(filePath) && !Files.fileExists(fullPath)) {
						Files.create(fullPath);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.run(); //Set up before the first line is logged
	}
	
	public void l(String string, LogType type, boolean writeFile) {
		new Thread("log") {
			public void run() {
				System.out.println("[" + type + "] [" + time.getTime() + "]" + " " + string);
				if(writeFile) {
					// fullPath stays empty when setup returned early, so in that case only the
					// console line is printed.
					if(fullPath != null && !Strings.isEmpty(fullPath)) {
						Files.write(fullPath, "[" + type + "] [" + time.getTime() + "]" + " " + string);
					}
				}
			}
		}.run(); //In order, one line after the other
	}
	
	public void l(String string, LogType type) {
		new Thread("log") {
			public void run() {
				System.out.println("[" + type + "] [" + time.getTime() + "]" + " " + string);
				if(fullPath != null && !Strings.isEmpty(fullPath)) {
					Files.write(fullPath, "[" + type + "] [" + time.getTime() + "]" + " " + string);
				}
			}
		}.run(); //In order, one line after the other
	}
	
	private String getNewLogFile() {
		String newName = filePath;
		// Counts down from 50000 to 1 and keeps the last free name, so the lowest unused index
		// wins. For example, with log_1 taken and log_2 free, log_2 is returned; if every index is
		// taken, filePath is returned.
		for(int i = 50000; i > 0; i--) {
			if(!Files.fileExists(filePath + Strings.getSplitter() + fileFolder + Strings.getSplitter() + fileName + "_" + i + "." + fileExte)) {
				newName = filePath + Strings.getSplitter() + fileFolder + Strings.getSplitter() + fileName + "_" + i + "." + fileExte;
			}
		}
		return newName;
	}
}
