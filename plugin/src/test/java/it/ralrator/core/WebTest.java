/*
 * Tests Core's web helpers through request, which returns each reply's status, body and Location
 * header. A WebStandIn proxy is set as the JVM's HTTP proxy for the whole class and answers for
 * the outside hosts. The file-server test serves a temporary folder on a free port.
 */
package it.ralrator.core;

import static org.junit.jupiter.api.Assertions.*;

import it.Seba4316.Utilities.Address;
import it.ralrator.core.paypal.PayPal;
import it.ralrator.core.webserver.WebServer;
import it.ralrator.core.website.Shortener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.WebStandIn;

class WebTest {

	@TempDir
	Path root;
	static WebStandIn web;

	// The web stand-in answers for tinyurl.com and ip-api.com; loopback addresses bypass the proxy.
	@BeforeAll
	static void proxy() throws Exception {
		web = WebStandIn.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
	}

	@AfterAll
	static void noProxy() {
		// Cleared before the proxy stops, so later code in this JVM does not send requests to a
		// closed port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		web.stop();
	}

	/**
	 * Binds port 0 to get an unused port, then closes the socket so WebServer can bind that port.
	 */
	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Redirects are not followed, so a 301's Location can be checked; a missing body gives "" and
	 * a missing header gives null.
	 */
	static String[] request(String method, String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method);
		connection.setInstanceFollowRedirects(false);
		int code = connection.getResponseCode();
		// For codes of 400 and up getInputStream throws, so the body of an error page comes from
		// getErrorStream.
		InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
		return new String[] { String.valueOf(code), body == null ? "" : new String(body.readAllBytes()), connection.getHeaderField("Location") };
	}

	@Test
	void webServerServesItsFolder() throws Exception {
		Path site = Files.createDirectory(root.resolve("site"));
		Files.writeString(site.resolve("index.html"), "the index");
		Files.writeString(site.resolve("page.txt"), "a page");
		Files.writeString(site.resolve("my page.html"), "spaced");
		Files.writeString(site.resolve("404.html"), "not found");
		Files.writeString(site.resolve("not_supported.html"), "not supported");
		Files.writeString(root.resolve("secret.txt"), "outside the site");
		int port = freePort();
		WebServer server = new WebServer(port, site.toFile(), "index.html", "404.html", "not_supported.html", false);
		new Thread(server::startServer).start();
		// Waits up to 100 × 20 ms, about 2 seconds, for the server to report that it is running.
		for (int i = 0; i < 100 && !server.isRunning(); i++) Thread.sleep(20);

		String base = "http://127.0.0.1:" + port;
		assertArrayEquals(new String[] { "200", "the index", null }, request("GET", base + "/"));
		assertArrayEquals(new String[] { "200", "a page", null }, request("GET", base + "/page.txt"));
		assertArrayEquals(new String[] { "200", "", null }, request("HEAD", base + "/page.txt"));
		assertArrayEquals(new String[] { "200", "spaced", null }, request("GET", base + "/my%20page.html"));
		assertArrayEquals(new String[] { "200", "a page", null }, request("GET", base + "/page.txt?v=2"));
		assertArrayEquals(new String[] { "404", "not found", null }, request("GET", base + "/missing.html?x=1"));
		// %2e%2e decodes to .., which must not climb out of the site folder; the request gets the
		// 404 page.
		assertArrayEquals(new String[] { "404", "not found", null }, request("GET", base + "/%2e%2e/secret.txt"));
		assertArrayEquals(new String[] { "501", "not supported", null }, request("DELETE", base + "/"));
		server.stopServer();
		assertFalse(server.isRunning());
	}

	@Test
	void shortenerMakesLinksThatLeadBack() throws Exception {
		String a = Shortener.tinyURL("http://example.org/a?x=1&y=2"), b = Shortener.tinyURL("http://example.org/b");
		assertTrue(a.startsWith("http://tinyurl.com/"), a);
		assertNotEquals(a, b);
		// Since redirects are not followed, element 2 is the Location of the 301 the proxy sends.
		assertEquals("http://example.org/a?x=1&y=2", request("GET", a)[2]);
		assertEquals("http://example.org/b", request("GET", b)[2]);
	}

	@Test
	void addressGivesTheCountryCode() {
		assertEquals("{\"countryCode\":\"US\"}", Address.getCountry("8.8.8.8"));
		// Loopback has no country, so the code is an empty string rather than absent.
		assertEquals("{\"countryCode\":\"\"}", Address.getCountry("127.0.0.1"));
	}

	@Test
	void payPalLinkCarriesThePayment() {
		assertEquals("https://www.paypal.com/cgi-bin/webscr?&cmd=_xclick&business=shop@example.org&currency_code=EUR&amount=4.5&item_name=VIP",
				PayPal.generateLink("shop@example.org", "EUR", 4.5, "VIP"));
	}
}
