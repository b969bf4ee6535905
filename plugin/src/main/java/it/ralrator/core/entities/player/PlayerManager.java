package it.ralrator.core.entities.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Tracks the CorePlayer of each joined player. Lookups match by UUID, so a fresh Player object for
 * the same player still finds its entry.
 */
public class PlayerManager {
	
	private List<CorePlayer> onlinePlayers = new ArrayList<CorePlayer>();
	
	/*
	 * Add the player to the online players and return its CorePlayer.
	 */
	public CorePlayer playerJoined(Player player) {
		CorePlayer corePlayer = new CorePlayer(player);
		onlinePlayers.add(corePlayer);
		return corePlayer;
	}
	/*
	 * Remove the player from the online players and return its CorePlayer.
	 */
	public CorePlayer playerLeft(Player player) {
		// With no entry, getCorePlayer gives null; removing null changes nothing and null is
		// returned.
		return playerLeft(getCorePlayer(player));
	}
	
	public CorePlayer playerLeft(CorePlayer corePlayer) {
		onlinePlayers.remove(corePlayer);
		return corePlayer;
	}
	
	public CorePlayer getCorePlayer(Player player) {
		for (int i = 0; i < onlinePlayers.size(); i++) {
			if (onlinePlayers.get(i).getUUID().equals(player.getUniqueId()))
				return onlinePlayers.get(i);
		}
		// No entry before playerJoined or after playerLeft.
		return null;
	}
	
	public List<CorePlayer> getOnlinePlayers() {
		// The live list is returned, so a caller's changes affect the tracked players.
		return onlinePlayers;
	}
	/*
	 * Get the online bukkit player with this uuid.
	 */
	public Player getPlayer(UUID uuid) {
		return Bukkit.getPlayer(uuid);
	}
}
