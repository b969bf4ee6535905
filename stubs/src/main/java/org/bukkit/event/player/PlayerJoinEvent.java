// Stand-in for Bukkit 1.8's org.bukkit.event.player.PlayerJoinEvent: only what Core calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(Player player) { super(player); }
}
