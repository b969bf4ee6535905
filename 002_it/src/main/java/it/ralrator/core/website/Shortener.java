package it.ralrator.core.website;

public class Shortener {
	
	public static String tinyURL(String url) {
		return Website.getContent("http://tinyurl.com/api-create.php?"+ "url=" + url); 
	}

}
