/*
 * Empty callback hooks for player-related Bukkit events, each passed with the matching CorePlayer
 * wrapper. Subclasses override only the methods they need, because every default body does
 * nothing.
 */
package it.ralrator.core.events;

import it.ralrator.core.entities.player.CorePlayer;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public abstract class PlayerEvents {
	
	public void onPlayerJoin(CorePlayer p, PlayerJoinEvent e){}
	public void onPlayerLeft(CorePlayer p, PlayerQuitEvent e){}
	
	public void onPlayerDamagedByEntity(CorePlayer p, Entity damager, EntityDamageByEntityEvent e){}
	/**
	 * Variant of the damage hook whose damager is already a CorePlayer instead of a raw Entity;
	 * both receive the same event type.
	 */
	public void onPlayerDamagedByPlayer(CorePlayer p, CorePlayer damager, EntityDamageByEntityEvent e){}
	public void onPlayerDeath(CorePlayer p, PlayerDeathEvent e){}
	
	public void onItemPickup(CorePlayer p, Item item, PlayerPickupItemEvent e){}
	public void onItemDrop(CorePlayer p, Item item, PlayerDropItemEvent e){}
	
	/**
	 * The click Action is handed over as its own argument, next to the event.
	 */
	public void onPlayerInteract(CorePlayer p, Action action, PlayerInteractEvent e){}
	
	/**
	 * The default does nothing, so a subclass that doesn't override it ignores movement.
	 */
	public void onPlayerMove(CorePlayer p, PlayerMoveEvent e){}
}
