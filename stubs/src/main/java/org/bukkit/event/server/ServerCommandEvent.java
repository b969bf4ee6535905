// Stand-in for Bukkit 1.8's org.bukkit.event.server.ServerCommandEvent: only what Core calls.
package org.bukkit.event.server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;

public class ServerCommandEvent extends Event {
    private final CommandSender sender;
    private final String command;
    private boolean cancelled;

    public ServerCommandEvent(CommandSender sender, String command) { this.sender = sender; this.command = command; }

    public CommandSender getSender() { return sender; }
    public String getCommand() { return command; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
