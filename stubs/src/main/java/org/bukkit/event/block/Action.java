// Stand-in for Bukkit 1.8's org.bukkit.event.block.Action: what a player's interaction was.
package org.bukkit.event.block;

public enum Action { LEFT_CLICK_AIR, LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, PHYSICAL }
