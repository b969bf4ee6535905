// Stand-in for Minecraft 1.8's net.minecraft.server.v1_8_R3.PacketPlayOutTitle: a title, subtitle or timings.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
    public enum EnumTitleAction { TITLE, SUBTITLE, TIMES, CLEAR, RESET }

    private final EnumTitleAction action;
    private final IChatBaseComponent text;
    private final int fadeIn, stay, fadeOut;

    /**
     * Minecraft's class routes both constructors through a five-argument one, which this stub
     * lacks.
     */
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this.action = action; this.text = text; fadeIn = stay = fadeOut = -1;
    }
    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        action = EnumTitleAction.TIMES; text = null; this.fadeIn = fadeIn; this.stay = stay; this.fadeOut = fadeOut;
    }

    @Override public String toString() {
        return "PacketPlayOutTitle{" + (text == null && action == EnumTitleAction.TIMES
                ? fadeIn + ", " + stay + ", " + fadeOut : action + ", " + text) + "}";
    }
}
