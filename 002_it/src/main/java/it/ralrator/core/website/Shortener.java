package it.ralrator.core.website;

import it.Seba4316.Utilities.Internet;

public class Shortener {
	
	public static String tinyURL(String url) {
		return Internet.getText("http://tinyurl.com/api-create.php?"+ "url=" + url); 
	}

}
