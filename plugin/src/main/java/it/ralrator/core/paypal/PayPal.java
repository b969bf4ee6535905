/*
 * Builds a PayPal single-item checkout URL by filling placeholders in a fixed template.
 */
package it.ralrator.core.paypal;

public class PayPal {

	public static String generateLink(String paypalEmail, String currency, double amount, String item){
		String link = "https://www.paypal.com/cgi-bin/webscr?&cmd=_xclick&business={EMAIL}&currency_code={CURRENCY}&amount={PRICE}&item_name={ITEM_NAME}";
		link = link.replace("{EMAIL}", paypalEmail);
		link = link.replace("{CURRENCY}", currency);
		// String.valueOf renders 5 as "5.0" and 4.99 as "4.99".
		link = link.replace("{PRICE}", String.valueOf(amount));
		link = link.replace("{ITEM_NAME}", item);
		
		return link;
	}
	
}
