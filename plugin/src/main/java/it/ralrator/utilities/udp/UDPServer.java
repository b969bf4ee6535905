/*
 * Base for a UDP server bound to a fixed port that sends to any address given per call, encrypting
 * strings and decrypting incoming data with Cryptor and a shared salt. openConnection must run
 * before the receive, send and close methods, which use the socket field. Each sendPacket overload
 * ends up in the byte-array variant, which sends on a new thread. Subclasses supply processPacket.
 */
package it.ralrator.utilities.udp;

import it.ralrator.utilities.crypt.Cryptor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.regex.Matcher;

public abstract class UDPServer {

	private int port;
	private final String salt;
	private DatagramSocket socket;
	private int packetSize;
	private boolean debugPackets;
	private boolean running;

	public UDPServer(int port, String salt, int packetSize, boolean debugPackets) {

		this.port = port;
		this.salt = salt;
		this.packetSize = packetSize;
		this.debugPackets = debugPackets;
		this.running = true;
	}

	public int getPort() {
		return port;
	}

	public DatagramSocket getSocket() {
		return socket;
	}

	public boolean isDebuggingPackets() {
		return debugPackets;
	}

	public boolean setDebugPackets(boolean debugPackets) {
		this.debugPackets = debugPackets;
		return debugPackets;
	}

	public boolean isRunning() {
		return running;
	}

	public DatagramSocket openConnection() {

		try {
			// Binding to the configured port lets clients reach the server; if the port cannot be
			// bound, the SocketException is rethrown as UncheckedIOException.
			socket = new DatagramSocket(port);

		} catch (SocketException e) {
			throw new UncheckedIOException(e);
		}
		return socket;
	}

	public void closeConnection() {

		this.running = false;

		new Thread("Close socket thread") {

			@Override
			public void run() {

				// Closing under the socket's lock also ends a receive that is blocked on it, and
				// that receive then returns null.
				synchronized (socket) {
					socket.close();
				}
			}

		}.start();

	}

	public boolean connectionOpen() {
		return !socket.isClosed();
	}

	public DatagramPacket receivePacket() {

		// Datagrams longer than packetSize are truncated; null is returned when the receive fails.
		byte[] data = new byte[packetSize];
		DatagramPacket packet = new DatagramPacket(data, data.length);

		try {
			socket.receive(packet);

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		if (debugPackets) {
			System.out.println("Packet IN | " + parsePacket(packet) + "; FROM " + packet.getAddress() + ":"
					+ packet.getPort());
		}

		return packet;
	}

	public abstract DatagramPacket processPacket(DatagramPacket packet);

	public String parsePacket(DatagramPacket packet) {
		return new String(Cryptor.decrypt(new String(packet.getData(), packet.getOffset(), packet.getLength()), salt));
	}

	public void sendPacket(byte[] packet, InetAddress address, int port) {

		new Thread("Send packet thread") {

			@Override
			public void run() {

				// The send happens later on this thread, so send errors are only printed and never
				// reach the caller.
				DatagramPacket datagram = new DatagramPacket(packet, packet.length, address, port);

				try {
					socket.send(datagram);

					if (debugPackets) {
						System.out.println(
								"Packet OUT | " + parsePacket(datagram) + "; TO " + datagram.getAddress() + ":" + datagram.getPort());

					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}.start();
	}

	public void sendPacket(String packet, InetAddress address, int port) {
		sendPacket(Cryptor.encrypt(packet, this.salt), address, port);
	}

	public void sendPacket(String packet, String[] args, InetAddress address, int port) {

		// Placeholders are filled from left to right, for example "a %s b %s" with {"x", "y"}
		// becomes "a x b y"; extra arguments are ignored, and too few throw
		// ArrayIndexOutOfBoundsException.
		String newPacket = packet;
		int n = 0;

		// Replace each "%s" in order with the next argument
		while (newPacket.contains("%s")) {
			n++;
			// quoteReplacement keeps any $ or \ in an argument literal instead of treating it as a
			// group reference.
			newPacket = newPacket.replaceFirst("%s", Matcher.quoteReplacement(args[n - 1]));
		}

		sendPacket(Cryptor.encrypt(newPacket, this.salt), address, port);
	}

	public void sendPacket(String packet, String address, int port) {

		try {
			// If the host name cannot be resolved, the error is printed and nothing is sent.
			sendPacket(Cryptor.encrypt(packet, this.salt), InetAddress.getByName(address), port);

		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}

	public void sendPacket(byte[] packet, String address, int port) {

		try {
			sendPacket(packet, InetAddress.getByName(address), port);

		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}
}
