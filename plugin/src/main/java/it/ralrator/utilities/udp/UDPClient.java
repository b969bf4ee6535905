/*
 * Base for a UDP client that talks to one fixed address and port, encrypting outgoing strings and
 * decrypting incoming data with Cryptor and a shared salt. openConnection must run before
 * receivePacket, sendPacket, connectionOpen or closeConnection, because those use the socket
 * field, which stays null until then. Sending and closing each run on a new thread, so those calls
 * return before the work is done. Subclasses supply processPacket.
 */
package it.ralrator.utilities.udp;

import it.ralrator.utilities.crypt.Cryptor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public abstract class UDPClient {

	private InetAddress address;
	private int port;
	private final String salt;
	private int packetSize;
	private boolean debugPackets;
	private DatagramSocket socket;
	private boolean running;

	public UDPClient(InetAddress address, int port, String salt, int packetSize, boolean debugPackets) {

		this.address = address;
		this.port = port;
		this.salt = salt;
		this.packetSize = packetSize;
		this.debugPackets = debugPackets;
		// running is set to true here and set to false only by closeConnection; it is exposed
		// through isRunning.
		this.running = true;
	}

	public UDPClient(String address, int port, String salt, int packetSize, boolean debugPackets) {

		try {
			this.address = InetAddress.getByName(address);

		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}

		this.port = port;
		this.salt = salt;
		this.packetSize = packetSize;
		this.debugPackets = debugPackets;
		this.running = true;
	}

	public InetAddress getAddress() {
		return address;
	}

	public int getPort() {
		return port;
	}

	public DatagramSocket getSocket() {
		return socket;
	}

	public int getPacketSize() {
		return packetSize;
	}

	public int setPacketSize(int packetSize) {
		this.packetSize = packetSize;
		return packetSize;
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
			// The no-argument DatagramSocket binds to any free local port, and replies come back
			// to that port; each call replaces the previous socket.
			socket = new DatagramSocket();

		} catch (SocketException e) {
			throw new UncheckedIOException(e);
		}
		return socket;
	}

	public void closeConnection() {

		this.running = false;

		// The close runs on its own thread while holding the socket's lock; a receive blocked on
		// the socket then fails, and receivePacket returns null.
		new Thread("Close socket thread") {

			@Override
			public void run() {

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

		// The buffer holds packetSize bytes, so a longer datagram is cut to that size; receive
		// blocks until a datagram arrives.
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
		// Only getLength bytes from getOffset are decoded, so unused buffer space is not passed to
		// decrypt; both conversions use the platform default charset.
		return new String(Cryptor.decrypt(new String(packet.getData(), packet.getOffset(), packet.getLength()), salt));
	}

	public void sendPacket(byte[] packet) {

		new Thread("Send packet thread") {

			@Override
			public void run() {

				// address and port are read from the fields when the thread runs, not when
				// sendPacket is called.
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

	public void sendPacket(String packet) {
		// The peer must use the same salt, because parsePacket decrypts with it.
		sendPacket(Cryptor.encrypt(packet, this.salt));
	}
}
