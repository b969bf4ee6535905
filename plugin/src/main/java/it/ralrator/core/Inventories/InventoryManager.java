/*
 * Keeps a list of registered custom inventories and routes Bukkit click events to them. Clicks
 * arrive only once a manager has been built with a running plugin, because its constructor
 * registers it as a listener. On each player click, the clicked inventory's title is stripped of
 * color codes and compared with each registered inventory's title. Every match receives the click,
 * so two inventories that share a title both handle it. Registered inventories can be looked up by
 * list index, by stripped title or by their Bukkit inventory object.
 */
package it.ralrator.core.Inventories;

import it.Seba4316.Utilities.Strings;
import it.ralrator.core.Main;
import it.ralrator.core.entities.player.CorePlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class InventoryManager implements Listener {
    private List<Inventory> inventories;

    public InventoryManager(JavaPlugin plugin){
        this.inventories = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    public Inventory registerInventory(Inventory inventory){
        this.inventories.add(inventory);
        return inventory;
    }


    @EventHandler
    public void onInventoryClick(InventoryClickEvent event){
        // Non-player clickers are ignored because the CorePlayer lookup below needs a Player.
        if(!(event.getWhoClicked() instanceof Player)){
            return;
        }
        CorePlayer player = Main.playerManager.getCorePlayer((Player) event.getWhoClicked());
        for(int i=0; i<inventories.size(); i++){
            Inventory inventory = inventories.get(i);
            // The clicked title is trimmed before its colors are stripped, while
            // getInventory(String) strips the colors first and trims afterwards.
            String name = Strings.spigotRemoveColors(event.getInventory().getName().trim());
            if(name.equals(Strings.spigotRemoveColors(inventory.getInventory().getName().trim()))){
                inventory.onInventoryClick(player, inventory, event);
            }
        }
    }
    public List<Inventory> getInventories() {
        return inventories;
    }
    public Inventory getInventory(int index) {
        return inventories.get(index);
    }
    public Inventory getInventory(String name) {
        for(int i=0; i<inventories.size(); i++){
            if(Strings.spigotRemoveColors(inventories.get(i).getName()).trim().equals(Strings.spigotRemoveColors(name.trim()))){
                return inventories.get(i);
            }
        }
        // Returns null when no title matches, so openInventory(String) would then throw on the
        // null result.
        return  null;
    }
    public Inventory getInventory(org.bukkit.inventory.Inventory inventory) {
        for(int i=0; i<inventories.size(); i++){
            if(inventories.get(i).getInventory().equals(inventory)){
                return inventories.get(i);
            }
        }
        return  null;
    }
    public void openInventory(CorePlayer player, Inventory inventory){
        inventory.openInventory(player);
    }

    public void openInventory(CorePlayer player, String inventory){
        getInventory(inventory).openInventory(player);
    }

}
