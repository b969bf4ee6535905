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

	public abstract void onPlayerJoin(CorePlayer corePlayer, PlayerJoinEvent event);

	public abstract void onPlayerLeft(CorePlayer corePlayer, PlayerQuitEvent event);

	public abstract void onPlayerDamagedByEntity(CorePlayer corePlayer, Entity damager, EntityDamageByEntityEvent event);

	public abstract void onPlayerDamagedByPlayer(CorePlayer corePlayer, CorePlayer damager,
			EntityDamageByEntityEvent event);

	public abstract void onPlayerDeath(CorePlayer corePlayer, PlayerDeathEvent event);

	public abstract void onItemPickup(CorePlayer corePlayer, Item item, PlayerPickupItemEvent event);

	public abstract void onItemDrop(CorePlayer corePlayer, Item item, PlayerDropItemEvent event);

	public abstract void onPlayerInteract(CorePlayer corePlayer, Action action, PlayerInteractEvent event);

	public abstract void onPlayerMove(CorePlayer corePlayer, PlayerMoveEvent event);

}
