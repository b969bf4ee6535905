/*
 * Bridges Bukkit player events to the PlayerEvents handlers added through registerEvent, handing
 * each one the CorePlayer that Main.playerManager holds for the Bukkit player. Construction
 * registers this listener with the server, so events arrive as soon as the object exists. Every
 * dispatch walks the shared handler list in registration order. On join, when per-player config is
 * switched on, the player's config file is rebuilt from the default template before any handler
 * runs.
 */
package it.ralrator.core.events;

import it.ralrator.core.Main;
import it.ralrator.core.configs.Config;
import it.ralrator.core.configs.ConfigValue;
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

	/**
	 * Handlers are only ever appended and all dispatch methods read from it, so the order they are
	 * added sets the order they are called.
	 */
	private List<PlayerEvents> playerEventsListeners = new ArrayList<PlayerEvents>();

	public EventsManager(JavaPlugin plugin) {
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	public void registerEvent(PlayerEvents playerEvents) {
		playerEventsListeners.add(playerEvents);
	}

	@EventHandler
	private void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();

		// The CorePlayer is obtained first, but handlers only receive it after the per-player
		// config below has been written.
		CorePlayer corePlayer = Main.playerManager.playerJoined(player);

		if (Main.configsManager.getConfig("config").getBoolean("per_player_config")) {
			List<?> defaultPlayerConfig = Main.configsManager.getConfig("config")
					.getList("default_player_config");

			String playerConfigName = Main.configsManager.getConfig("config").getString("player_config_file_name")
					.replace("%player_name%", player.getName())
					.replace("%player_uuid%", player.getUniqueId().toString());

			Config playerConfig = Main.configsManager.registerConfig("player", playerConfigName);

			// Check if the player is new.
			if (playerConfig.exists()) {
				// The player was already registered; the config is rebuilt from the defaults.
				playerConfig.delete();
			}

			// Each template entry is read as path, a colon and one character, the type name, a
			// comma and one character, then the value. For example "name: string, %player_name%"
			// gives path "name", type STRING and value "%player_name%". A missing colon or comma
			// makes substring throw, and an unknown type name makes valueOf throw, which ends the
			// join handling before any handler is called.
			for (int i = 0; i < defaultPlayerConfig.size(); i++) {
				String line = defaultPlayerConfig.get(i).toString();

				String path = line.substring(0, line.indexOf(":"));
				ConfigValue.Type type = ConfigValue.Type.valueOf(line.substring(path.length() + 2, line.indexOf(","))
						.toUpperCase());
				// The offset uses the length of the parsed enum name, which equals the length of
				// the text it came from because valueOf only accepted an exact upper-cased match.
				String value = line.substring(path.length() + 2 + (type.toString().length() + 2));

				value = value.replace("%player_name%", player.getName());
				value = value.replace("%player_uuid%", player.getUniqueId().toString());
				// The socket address text starts with one character before the host and ends with
				// a colon and the port. Dropping the first character and the last
				// port-digits-plus-one characters leaves the host. A 5-digit port, for example,
				// removes the last 6 characters.
				value = value.replace("%player_address%", player.getAddress().toString().substring(1,
						(player.getAddress().toString().length()
								- (Integer.toString(player.getAddress().getPort()).length() + 1))));
				value = value.replace("%player_port%", Integer.toString(player.getAddress().getPort()));

				playerConfig.addDefault(path, value, type);
			}

			// Runs once, after every default has been added, so the new file holds the whole
			// template.
			playerConfig.generateConfigs();
		}

		for (int i = 0; i < playerEventsListeners.size(); i++) {
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onPlayerJoin(corePlayer, event);
		}
	}

	@EventHandler
	private void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();

		// playerLeft returns the CorePlayer, so handlers still get it after the manager has
		// processed the leave.
		CorePlayer corePlayer = Main.playerManager.playerLeft(player);

		for (int i = 0; i < playerEventsListeners.size(); i++) {
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onPlayerLeft(corePlayer, event);
		}
	}

	@EventHandler
	private void onPlayerDamagedByEntity(EntityDamageByEntityEvent event) {
		// Only damage taken by players is forwarded. Any other victim is ignored.
		if (!(event.getEntity() instanceof Player))
			return;

		CorePlayer corePlayer = Main.playerManager.getCorePlayer((Player) event.getEntity());

		Entity damager = event.getDamager();

		// A player attacker goes to onPlayerDamagedByPlayer with both CorePlayers. Any other
		// damager entity is passed as is to onPlayerDamagedByEntity.
		if (damager instanceof Player) {
			for (int i = 0; i < playerEventsListeners.size(); i++) {
				PlayerEvents playerEvents = playerEventsListeners.get(i);
				playerEvents.onPlayerDamagedByPlayer(corePlayer, Main.playerManager.getCorePlayer((Player) damager),
						event);
			}
		} else {
			for (int i = 0; i < playerEventsListeners.size(); i++) {
				PlayerEvents playerEvents = playerEventsListeners.get(i);
				playerEvents.onPlayerDamagedByEntity(corePlayer, damager, event);
			}
		}
	}

	@EventHandler
	private void onPlayerDeath(PlayerDeathEvent event) {
		CorePlayer corePlayer = Main.playerManager.getCorePlayer(event.getEntity());

		for (int i = 0; i < playerEventsListeners.size(); i++) {
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onPlayerDeath(corePlayer, event);
		}
	}

	@EventHandler
	private void onItemPickup(PlayerPickupItemEvent event) {
		CorePlayer corePlayer = Main.playerManager.getCorePlayer(event.getPlayer());

		for (int i = 0; i < playerEventsListeners.size(); i++) {
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onItemPickup(corePlayer, event.getItem(), event);
		}
	}

	@EventHandler
	private void onItemDrop(PlayerDropItemEvent event) {
		CorePlayer corePlayer = Main.playerManager.getCorePlayer(event.getPlayer());

		for (int i = 0; i < playerEventsListeners.size(); i++) {
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onItemDrop(corePlayer, event.getItemDrop(), event);
		}
	}

	@EventHandler
	private void onPlayerInteract(PlayerInteractEvent event) {
		CorePlayer corePlayer = Main.playerManager.getCorePlayer(event.getPlayer());
		Action action = event.getAction();

		for (int i = 0; i < playerEventsListeners.size(); i++) {
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			// The action is read once and then shared by every handler.
			playerEvents.onPlayerInteract(corePlayer, action, event);
		}
	}

	@EventHandler
	private void onPlayerMove(PlayerMoveEvent event) {
		CorePlayer corePlayer = Main.playerManager.getCorePlayer(event.getPlayer());

		for (int i = 0; i < playerEventsListeners.size(); i++) {
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			// Runs for every move event, so handler work here runs often.
			playerEvents.onPlayerMove(corePlayer, event);
		}
	}

}
