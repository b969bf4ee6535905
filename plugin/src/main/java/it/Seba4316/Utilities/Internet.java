/*
 * Fetches the whole body at a URL and decodes it as UTF-8, returning null after printing the stack
 * trace when anything fails, from a malformed URL to a read error.
 */
package it.Seba4316.Utilities;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Internet {
	
	public static String getText(String url) { //Get the body of an HTTP GET
		try (InputStream stream = new URL(url).openStream()) {
			return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
