/*
 * Asks the TinyURL create API for a short link to a URL and returns the reply text.
 */
package it.ralrator.core.website;

import it.Seba4316.Utilities.Internet;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Shortener {
	
	public static String tinyURL(String url) {
		// The target is UTF-8 encoded, so any & or ? in it stays inside the url parameter.
		return Internet.getText("http://tinyurl.com/api-create.php?"+ "url=" + URLEncoder.encode(url, StandardCharsets.UTF_8)); 
	}

}
