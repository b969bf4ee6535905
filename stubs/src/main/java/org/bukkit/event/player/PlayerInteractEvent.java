// Stand-in for Bukkit 1.8's org.bukkit.event.player.PlayerInteractEvent: only what Core calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
    private final Action action;

    public PlayerInteractEvent(Player player, Action action) { super(player); this.action = action; }

    public Action getAction() { return action; }
}
