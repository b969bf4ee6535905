// Stand-in for Minecraft 1.8's net.minecraft.server.v1_8_R3.IChatBaseComponent: a chat text, no JSON.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
    String getText();

    class ChatSerializer {
        public static IChatBaseComponent a(String text) { return new ChatComponentText(text); }
    }
}
