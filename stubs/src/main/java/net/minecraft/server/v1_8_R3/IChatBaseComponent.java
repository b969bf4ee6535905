// Stand-in for Minecraft 1.8's net.minecraft.server.v1_8_R3.IChatBaseComponent: a chat text; its serializer reads
// JSON chat text through Gson as the server does (a string, or an object with "text"), and refuses plain text.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {
    String getText();

    class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            JsonElement element = JsonParser.parseString(json);
            // An object's "extra" parts are dropped and arrays are refused here; the server's
            // serializer joins them.
            return new ChatComponentText(element.isJsonObject() ? element.getAsJsonObject().get("text").getAsString() : element.getAsString());
        }
    }
}
