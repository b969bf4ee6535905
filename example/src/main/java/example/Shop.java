/*
 * Sets up the shop plug-in in onEnable. It registers a clickable inventory and a /shop command
 * with managers built for this plug-in, and a join handler with Core's shared event manager. A
 * player who runs the command gets a greeting, then the inventory opened by the name "Shop". A
 * console sender only gets a refusal.
 */
package example;

import it.ralrator.core.Main;
import it.ralrator.core.Inventories.Inventory;
import it.ralrator.core.Inventories.InventoryManager;
import it.ralrator.core.commands.Command;
import it.ralrator.core.commands.CommandManager;
import it.ralrator.core.commands.Type;
import it.ralrator.core.entities.player.CorePlayer;
import it.ralrator.core.events.PlayerEvents;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plug-in that uses Core: a /shop command (alias /store) that opens the Shop inventory, and a welcome title.
 */
public class Shop extends JavaPlugin {
	@Override
	public void onEnable() {
		// The command below captures this same local, so it opens inventories through the manager
		// that holds the one registered here.
		InventoryManager inventories = new InventoryManager(this);
		inventories.registerInventory(new Inventory("&aShop", 9, new ItemStack[0]) {
			public void onInventoryClick(CorePlayer player, Inventory inventory, InventoryClickEvent event) {
				player.sendMessage("You clicked the shop.");
			}
		});

		CommandManager commands = new CommandManager(Main.playerManager, this);
		// Arguments are passed as given: the name "shop", an empty array, an array holding
		// "store", the description, the usage and Type.COMMAND.
		commands.registerCommand(new Command("shop", new String[0], new String[] { "store" }, "Opens the shop", "/shop", Type.COMMAND) {
			public void executePlayer(Player player, CorePlayer corePlayer, String command, String[] args) {
				corePlayer.sendMessage("&aWelcome to the shop!", true);
				inventories.openInventory(corePlayer, "Shop");
			}
			public void executeConsole(CommandSender sender, String command, String[] args) {
				sender.sendMessage("Players only.");
			}
		});

		// This goes on Main's static eventsManager rather than on a manager built by this plug-in.
		Main.eventsManager.registerEvent(new PlayerEvents() {
			public void onPlayerJoin(CorePlayer player, PlayerJoinEvent event) {
				player.sendTitle("&bWelcome " + player.getName(), 10, 40, 10);
			}
		});
	}
}
