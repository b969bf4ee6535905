/*
 * Plugin entry point that builds the shared player, config and event managers, then registers the
 * address check listener and two config files with their defaults. Players already online when the
 * plugin starts are handed to the player manager, because they receive no join event. On shutdown
 * it walks the tracked player list and passes each entry it reaches to playerLeft before logging
 * to the console.
 */
package it.ralrator.core;

import it.Seba4316.Utilities.Strings;
import it.ralrator.core.configs.Config;
import it.ralrator.core.configs.ConfigValue;
import it.ralrator.core.configs.ConfigsManager;
import it.ralrator.core.entities.player.CorePlayer;
import it.ralrator.core.entities.player.PlayerManager;
import it.ralrator.core.events.EventsManager;
import it.ralrator.core.security.AddressCheck;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Static so other classes can reach the managers without a plugin reference; they stay null
	 * until onEnable assigns them.
	 */
	public static PlayerManager playerManager;
	public static ConfigsManager configsManager;
	public static EventsManager eventsManager;
	
	public void onEnable() {
		playerManager = new PlayerManager();
		configsManager = new ConfigsManager(this);
		eventsManager = new EventsManager(this);
		
		// Registered before the listeners, so the address check does not run for players who were
		// already connected.
		for (Player player : Bukkit.getOnlinePlayers()) {
			playerManager.playerJoined(player);
		}
		
		registerEvents();
		registerConfigs();

		Bukkit.getConsoleSender().sendMessage(Strings.spigotColorFormatter("&7[&bCore&7] &aenabled."));
	}
	
	public void onDisable() {
		// The list size is read again on every pass, so it reflects any change that playerLeft
		// makes to the list.
		for (int i = 0; i < playerManager.getOnlinePlayers().size(); i++) {
			CorePlayer corePlayer = playerManager.getOnlinePlayers().get(i);
			
			playerManager.playerLeft(corePlayer);
		}
		
        Bukkit.getConsoleSender().sendMessage(Strings.spigotColorFormatter("&7[&bCore&7] &cdisabled."));
	}
	
	private void registerEvents() {
		eventsManager.registerEvent(new AddressCheck());
	}
	
	private void registerConfigs() {
		// All defaults are added first and generateConfigs runs last, so the file is written with
		// the full set of keys.
		Config mainConfigs = configsManager.registerConfig("config");
		
		mainConfigs.addDefault("per_player_config", true, ConfigValue.Type.BOOLEAN);
		mainConfigs.addDefault("player_config_file_name", "%player_uuid%", ConfigValue.Type.STRING);
		// An anonymous ArrayList subclass filled by an instance initializer; it declares its own
		// serialVersionUID because ArrayList is Serializable.
		ArrayList<String> default_player_config = new ArrayList<String>() {
			private static final long serialVersionUID = -3070774758770140112L;

		{
			// Each entry has the form "key: type, value", with %name% placeholders for per-player
			// values.
			add("player_name: String, %player_name%");
			add("player_uuid: String, %player_uuid%");
			add("player_address: String, %player_address%");
			add("player_port: int, %player_port%");
			add("player_full_address: String, %player_address%:%player_port%");
		}};
		mainConfigs.addDefault("default_player_config", default_player_config, ConfigValue.Type.LIST);
		
		mainConfigs.generateConfigs();
		
		Config addressesConfigs = configsManager.registerConfig("addresses");
		addressesConfigs.addDefault("messages.not_allowed", "You are not allowed on the server.", ConfigValue.Type.STRING);
		addressesConfigs.addDefault("#example1", "PlayerOne: 203.0.113.16", ConfigValue.Type.STRING);
		addressesConfigs.addDefault("#example2", "PlayerTwo: play.example", ConfigValue.Type.STRING);
		
		addressesConfigs.generateConfigs();
	}
}
