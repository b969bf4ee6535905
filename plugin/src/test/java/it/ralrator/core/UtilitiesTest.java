/*
 * Tests the standalone utilities: key-value config files, the log file, random numbers and
 * colours, the time text, Cryptor and encrypted UDP traffic. Each test works on its own temporary
 * folder or a free local port.
 */
package it.ralrator.core;

import static org.junit.jupiter.api.Assertions.*;

import it.Seba4316.Utilities.Configs;
import it.Seba4316.Utilities.Log;
import it.Seba4316.Utilities.Maths;
import it.Seba4316.Utilities.Time;
import it.ralrator.utilities.crypt.Cryptor;
import it.ralrator.utilities.random.RandomUtilities;
import it.ralrator.utilities.udp.UDPClient;
import it.ralrator.utilities.udp.UDPServer;

import java.awt.Color;
import java.io.File;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilitiesTest {

	@TempDir
	Path dir;

	@Test
	void configsReadsKeyValueFiles() throws Exception {
		// Lines are split at the first ": ", so "motd: Hi: all" keeps "Hi: all"; the blank line
		// and the line without a colon must not stop the lookups.
		Files.writeString(dir.resolve("settings.txt"), "name: Core\n\nno value\nport: 8080\nmotd: Hi: all\n");
		Configs.createConfigs(dir.toString(), "settings", "txt");
		assertEquals("8080", Configs.getString("port"));
		assertEquals("Hi: all", Configs.getString("motd"));

		// Missing folders are created together with the file.
		Configs.createConfigs(dir + "/new/sub", "empty", "txt");
		assertTrue(new File(dir.toFile(), "new/sub/empty.txt").isFile());
	}

	@Test
	void logPrintsAndAppendsToItsFile() throws Exception {
		// The log file sits in logs/ beside the location the Log class was loaded from, not in the
		// working directory.
		File file = new File(new File(Log.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile(), "logs/log.txt");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "an older log");
		// Removes an empty logs folder from the working directory so the next check can show Log
		// doesn't create one there.
		new File("logs").delete();
		Log log = new Log();
		assertFalse(new File("logs").exists(), "the logs folder stands beside the jar only");
		log.l("hi from the test", Log.LogType.INFO, true);
		log.l("only printed", Log.LogType.INFO, false);
		String text = Files.readString(file.toPath());
		// Only the logged line remains, so the older text is replaced and the line passed false is
		// printed but not written.
		assertTrue(text.matches("\\[INFO\\] \\[\\d\\d:\\d\\d:\\d\\d \\(\\d\\d/\\d\\d/\\d{4}\\)\\] hi from the test\\R"), text);
	}

	@Test
	void randomNumbersStayInTheirBounds() {
		for (int i = 0; i < 200; i++) {
			// Both generators must stay within 3 and 5, ends included, over 200 draws.
			int maths = Maths.randomInt(3, 5), random = RandomUtilities.randomInt(3, 5);
			assertTrue(maths >= 3 && maths <= 5 && random >= 3 && random <= 5);
		}
		assertEquals(Color.PINK, RandomUtilities.randomColor(new Color[] { Color.PINK }));
		Color own = new Color(1, 2, 3);
		// The timeout stops the test if picking from these arrays never returns; an empty array
		// must give null.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			assertEquals(own, RandomUtilities.randomColor(new Color[] { own }));
			assertNull(RandomUtilities.randomColor(new Color[0]));
		});
		assertTrue(new Time().getTime().matches("\\d\\d:\\d\\d:\\d\\d \\(\\d\\d/\\d\\d/\\d{4}\\)"));
	}

	@Test
	void cryptorRoundTripsOnlyWithTheSameSalt() {
		byte[] encrypted = Cryptor.encrypt("secret text", "salt");
		String text = new String(encrypted);
		// The result is Base64 text, so the plain words must not show in it.
		assertFalse(text.contains("secret"));
		assertEquals("secret text", new String(Cryptor.decrypt(text, "salt")));
		// A different salt fails the GCM tag check and surfaces as IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> Cryptor.decrypt(text, "other salt"));
	}

	@Test
	void udpPacketsTravelEncryptedBothWays() throws Exception {
		int port;
		// Opening port 0 asks the system for a free port, which is released at once for the server
		// to bind.
		try (DatagramSocket free = new DatagramSocket(0)) {
			port = free.getLocalPort();
		}
		// Salt, buffer size and flag match on both sides; processPacket returns each packet
		// unchanged.
		UDPServer server = new UDPServer(port, "salt", 1024, false) {
			public DatagramPacket processPacket(DatagramPacket packet) { return packet; }
		};
		UDPClient client = new UDPClient("127.0.0.1", port, "salt", 1024, false) {
			public DatagramPacket processPacket(DatagramPacket packet) { return packet; }
		};
		// The 5-second timeout keeps a lost packet from hanging the test.
		server.openConnection().setSoTimeout(5000);
		client.openConnection().setSoTimeout(5000);
		assertTrue(server.connectionOpen() && client.connectionOpen());

		client.sendPacket("hello server");
		DatagramPacket in = server.receivePacket();
		// The bytes on the wire must not contain the plain text; parsePacket decrypts them.
		assertFalse(new String(in.getData(), 0, in.getLength()).contains("hello"));
		assertEquals("hello server", server.parsePacket(in));

		// The arguments fill the %s slots in order, and "$two" must come through literally.
		server.sendPacket("%s and %s", new String[] { "one", "$two" }, in.getAddress(), in.getPort());
		assertEquals("one and $two", client.parsePacket(client.receivePacket()));
		// Bytes already encrypted with the same salt are sent as given and parsed as usual.
		server.sendPacket(Cryptor.encrypt("sealed", "salt"), "127.0.0.1", in.getPort());
		assertEquals("sealed", client.parsePacket(client.receivePacket()));

		// A failure reaches the caller: a port in use, an unreadable host, a closed socket
		UDPServer same = new UDPServer(port, "salt", 1024, false) {
			public DatagramPacket processPacket(DatagramPacket packet) { return packet; }
		};
		// Binding a port already taken by the first server must throw UncheckedIOException to the
		// caller.
		assertThrows(UncheckedIOException.class, same::openConnection);
		// "[::1" is an unclosed IPv6 bracket, so resolving the host fails in the constructor.
		assertThrows(UncheckedIOException.class, () -> new UDPClient("[::1", port, "salt", 1024, false) {
			public DatagramPacket processPacket(DatagramPacket packet) { return packet; }
		});
		server.closeConnection();
		client.closeConnection();
		// Closing may finish after the call returns, so the test polls up to 100 times 10 ms
		// before asserting both are closed.
		for (int i = 0; i < 100 && (server.connectionOpen() || client.connectionOpen()); i++) Thread.sleep(10);
		assertFalse(server.connectionOpen() || client.connectionOpen());
		// Once closed, receivePacket returns null instead of throwing.
		assertNull(server.receivePacket());
		assertNull(client.receivePacket());
	}
}
