package it.ralrator.core.events;

import it.ralrator.core.Main;
import it.ralrator.core.entities.player.CorePlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class EventsManager implements Listener {

	private List<PlayerEvents> playerEventsListeners;
	
	
	public EventsManager(JavaPlugin plugin){
		playerEventsListeners = new ArrayList<PlayerEvents>();
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	public void registerEvent(PlayerEvents playerEvents){
		playerEventsListeners.add(playerEvents);
	}
	
	
	@EventHandler
	private void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		
		/*
		 * Aggiungo il player alla lista di player del PlayerManager e ritorno un oggetto CORE PLAYER
		 */
		CorePlayer cp = Main.playerManager.playerJoined(p);
		
		for(int i = 0; i < playerEventsListeners.size(); i++){
			PlayerEvents e1 = playerEventsListeners.get(i);
			e1.onPlayerJoin(cp, e);
		}
	}
	
	@EventHandler
	private void onPlayerQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		
		/*
		 * Elimino il player alla lista di player del PlayerManager e ritorno un oggetto CORE PLAYER
		 */
		CorePlayer cp = Main.playerManager.playerLeft(p);
		
		for(int i = 0; i < playerEventsListeners.size(); i++){
			PlayerEvents e1 = playerEventsListeners.get(i);
			e1.onPlayerLeft(cp, e);
		}
	}
	
	@EventHandler
	private void onPlayerDamagedByEntity(EntityDamageByEntityEvent e){
		if(!(e.getEntity() instanceof Player)) return;
		CorePlayer cp = Main.playerManager.getCorePlayer((Player) e.getEntity());
		
		Entity damager = e.getDamager();
		
		if(damager instanceof Player){
			for(int i = 0; i < playerEventsListeners.size(); i++){
				PlayerEvents e1 = playerEventsListeners.get(i);
				e1.onPlayerDamagedByPlayer(cp, Main.playerManager.getCorePlayer((Player) damager), e);
			}
			
		}else{			
			for(int i = 0; i < playerEventsListeners.size(); i++){
				PlayerEvents e1 = playerEventsListeners.get(i);
				e1.onPlayerDamagedByEntity(cp, damager, e);
			}
		}
	}
	
	@EventHandler
	private void onPlayerDeath(PlayerDeathEvent e){
		CorePlayer cp = Main.playerManager.getCorePlayer(e.getEntity());
		
		for(int i = 0; i < playerEventsListeners.size(); i++){
			PlayerEvents e1 = playerEventsListeners.get(i);
			e1.onPlayerDeath(cp, e);
		}
	}
	
	@EventHandler
	private void onItemPickup(PlayerPickupItemEvent e){
		CorePlayer cp = Main.playerManager.getCorePlayer(e.getPlayer());
		
		for(int i = 0; i < playerEventsListeners.size(); i++){
			PlayerEvents e1 = playerEventsListeners.get(i);
			e1.onItemPickup(cp, e.getItem(), e);
		}
	}
	
	@EventHandler
	private void onItemDrop(PlayerDropItemEvent e){
		CorePlayer cp = Main.playerManager.getCorePlayer(e.getPlayer());
		
		for(int i = 0; i < playerEventsListeners.size(); i++){
			PlayerEvents e1 = playerEventsListeners.get(i);
			e1.onItemDrop(cp, e.getItemDrop(), e);
		}
	}
	
	@EventHandler
	private void onPlayerInteract(PlayerInteractEvent e){
		CorePlayer cp = Main.playerManager.getCorePlayer(e.getPlayer());
		
		Action action = e.getAction();
		
		for(int i = 0; i < playerEventsListeners.size(); i++){
			PlayerEvents e1 = playerEventsListeners.get(i);
			e1.onPlayerInteract(cp, action, e);
		}
	}
	
	@EventHandler
	private void onPlayerMove(PlayerMoveEvent e){
		CorePlayer cp = Main.playerManager.getCorePlayer(e.getPlayer());
		
		for(int i = 0; i < playerEventsListeners.size(); i++){
			PlayerEvents e1 = playerEventsListeners.get(i);
			e1.onPlayerMove(cp, e);
		}
	}
	
}
