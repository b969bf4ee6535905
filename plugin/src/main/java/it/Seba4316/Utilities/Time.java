/*
 * Gives the current local time as "HH:mm:ss (dd/MM/yyyy)" text, or as epoch milliseconds.
 */
package it.Seba4316.Utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Time {
	
	public String getTime() {
		Calendar cal = Calendar.getInstance();
	    SimpleDateFormat ctf = new SimpleDateFormat("HH:mm:ss (dd/MM/yyyy)");
		return ctf.format(cal.getTime());
	}
	
	public long getTimestamp() {
		return System.currentTimeMillis();
	}
}
