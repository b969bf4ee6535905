// Stand-in for Minecraft 1.8's net.minecraft.server.v1_8_R3.ChatComponentText: a plain text component.
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {
    private final String text;

    public ChatComponentText(String text) { this.text = text; }

    @Override public String getText() { return text; }
    @Override public String toString() { return text; }
}
