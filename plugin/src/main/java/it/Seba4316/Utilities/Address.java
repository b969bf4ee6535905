/*
 * Looks up an address's country code as text from the ip-api web service.
 */
package it.Seba4316.Utilities;

public class Address {
	public static String getCountry(String address) {
		return Internet.getText("http://ip-api.com/json/" + address + "?fields=countryCode");
	}
}
