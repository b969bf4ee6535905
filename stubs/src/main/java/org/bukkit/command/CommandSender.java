// Stand-in for Bukkit 1.8's org.bukkit.command.CommandSender: only what Core calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
}
