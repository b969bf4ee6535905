// Stand-in for Minecraft 1.8's net.minecraft.server.v1_8_R3.PacketPlayOutChat: a chat line (2 = action bar).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent text;
    private final byte position;

    public PacketPlayOutChat(IChatBaseComponent text, byte position) { this.text = text; this.position = position; }

    @Override public String toString() { return "PacketPlayOutChat{" + position + ", " + text + "}"; }
}
