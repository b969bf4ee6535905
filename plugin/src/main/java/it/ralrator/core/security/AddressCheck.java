/*
 * Kicks a joining player whose connection address differs from the one stored under their name in
 * the "addresses" config. Players without a stored entry join unchecked. Only the join handler
 * acts, and every other inherited player event handler is left empty.
 */
package it.ralrator.core.security;

import it.ralrator.core.Main;
import it.ralrator.core.configs.Config;
import it.ralrator.core.entities.player.CorePlayer;
import it.ralrator.core.events.PlayerEvents;

import java.net.InetAddress;
import java.net.UnknownHostException;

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

public class AddressCheck extends PlayerEvents{

	public AddressCheck(){}

	@Override
	public void onPlayerJoin(CorePlayer player, PlayerJoinEvent event){

		Config cfg = Main.configsManager.getConfig("addresses");
		
		// Only players with an entry keyed by their exact name are restricted.
		if(cfg.getString(player.getName()) == null)
			return;
		
		try{
			// getByName accepts either a literal IP or a host name, which it resolves. The stored
			// text is read again here rather than reused from the check above. InetAddress
			// equality compares the raw address bytes.
			if(!player.getAddress().getAddress().equals(InetAddress.getByName(cfg.getString(player.getName())))){
				player.kick(cfg.getString("messages.not_allowed"));
			}
		}catch(UnknownHostException e){
			// An entry that cannot be resolved counts as a mismatch, so the player is kicked
			// rather than admitted.
			player.kick(cfg.getString("messages.not_allowed"));
			e.printStackTrace();
		}
		
	}
	@Override
	public void onPlayerLeft(CorePlayer player, PlayerQuitEvent event){}

	@Override
	public void onPlayerDamagedByEntity(CorePlayer player, Entity damager, EntityDamageByEntityEvent event){}

	@Override
	public void onPlayerDamagedByPlayer(CorePlayer player, CorePlayer damager, EntityDamageByEntityEvent event){}

	@Override
	public void onPlayerDeath(CorePlayer player, PlayerDeathEvent event){}

	@Override
	public void onItemPickup(CorePlayer player, Item item, PlayerPickupItemEvent event){}

	@Override
	public void onItemDrop(CorePlayer player, Item item, PlayerDropItemEvent event){}

	@Override
	public void onPlayerInteract(CorePlayer player, Action action, PlayerInteractEvent event){}

	@Override
	public void onPlayerMove(CorePlayer player, PlayerMoveEvent event) {}

}
