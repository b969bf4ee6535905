package it.ralrator.core;

import it.Seba4316.Utilities.Strings;
import it.ralrator.core.configs.ConfigsManager;
import it.ralrator.core.entities.player.CorePlayer;
import it.ralrator.core.entities.player.PlayerManager;
import it.ralrator.core.events.EventsManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static PlayerManager playerManager;
    public static ConfigsManager configsManager;
    public static EventsManager eventsManager;

    @Override
    public void onEnable(){

        playerManager = new PlayerManager();
        configsManager = new ConfigsManager(this);
        eventsManager = new EventsManager(this);

        for(Player onlinePlayers : Bukkit.getOnlinePlayers()) {
            playerManager.playerJoined(onlinePlayers);
        }

        registerEvents();
        registerConfigs();

        Bukkit.getConsoleSender().sendMessage(Strings.spigotColorFormatter("&7[&bCore&7] &aenabled."));
    }

    @Override
    public void onDisable(){
        for(int i=0; i<playerManager.getOnlinePlayers().size(); i++){
            CorePlayer p = playerManager.getOnlinePlayers().get(i);
            playerManager.playerLeft(p);
        }
        Bukkit.getConsoleSender().sendMessage(Strings.spigotColorFormatter("&7[&bCore&7] &cdisabled."));
    }

    private void registerEvents(){

    }

    private void registerConfigs(){

    }


}
