// Stand-in for Minecraft 1.8's net.minecraft.server.v1_8_R3.PlayerConnection: records the packets sent.
package net.minecraft.server.v1_8_R3;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class PlayerConnection {
    private final List<Packet> packets = new CopyOnWriteArrayList<>();
    private final Consumer<String> receiver;

    public PlayerConnection(Consumer<String> receiver) { this.receiver = receiver; }

    /**
     * Only records the packet; the real connection sends it to the client.
     */
    public void sendPacket(Packet packet) {
        packets.add(packet);
        receiver.accept("packet: " + packet);
    }

    public List<Packet> getPackets() { return Collections.unmodifiableList(packets); }
}
