/*
 * Sends server events, commands and inventory clicks through the running Core and records what
 * reaches the registered handlers in the shared list seen. Each test then compares seen, and
 * sometimes what the player or console received, with the exact expected sequence.
 */
package it.ralrator.core;

import static org.junit.jupiter.api.Assertions.*;

import it.ralrator.core.Inventories.Inventory;
import it.ralrator.core.Inventories.InventoryManager;
import it.ralrator.core.commands.Command;
import it.ralrator.core.commands.CommandManager;
import it.ralrator.core.commands.Type;
import it.ralrator.core.entities.player.CorePlayer;
import it.ralrator.core.events.PlayerEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class EventsTest extends StartedCore {

	/**
	 * Appended to by every handler and command below; JUnit makes a new test instance per test, so
	 * each test starts with it empty.
	 */
	final List<String> seen = new ArrayList<>();

	@Test
	void playerEventsReachTheRegisteredListeners() {
		// Each handler writes one line per event, so the expected list also checks that no event
		// is delivered twice or to the wrong method.
		Main.eventsManager.registerEvent(new PlayerEvents() {
			public void onPlayerJoin(CorePlayer p, PlayerJoinEvent e) { seen.add("join " + p.getName()); }
			public void onPlayerLeft(CorePlayer p, PlayerQuitEvent e) { seen.add("left " + p.getName()); }
			public void onPlayerDamagedByEntity(CorePlayer p, Entity damager, EntityDamageByEntityEvent e) { seen.add("damaged " + p.getName() + " by " + damager.getClass().getSimpleName()); }
			public void onPlayerDamagedByPlayer(CorePlayer p, CorePlayer damager, EntityDamageByEntityEvent e) { seen.add("damaged " + p.getName() + " by " + damager.getName()); }
			public void onPlayerDeath(CorePlayer p, PlayerDeathEvent e) { seen.add("death " + p.getName()); }
			public void onItemPickup(CorePlayer p, Item item, PlayerPickupItemEvent e) { seen.add("pickup " + item.getItemStack().getType()); }
			public void onItemDrop(CorePlayer p, Item item, PlayerDropItemEvent e) { seen.add("drop " + item.getItemStack().getType()); }
			public void onPlayerInteract(CorePlayer p, Action action, PlayerInteractEvent e) { seen.add("interact " + action); }
			public void onPlayerMove(CorePlayer p, PlayerMoveEvent e) { seen.add("move " + p.getName()); }
		});
		CraftPlayer alice = join("Alice"), bob = join("Bob");
		// An arrow and a dropped stone give the damage, pickup and drop events a real entity.
		Arrow arrow = alice.launchProjectile(Arrow.class, new Vector(0, 0, 1));
		Item stone = alice.getWorld().dropItem(alice.getLocation(), new ItemStack("STONE", 1));
		PluginManager events = server.getPluginManager();
		// Player damaged by player, player damaged by an arrow, then an arrow damaged by a player;
		// the last has no player victim and must add nothing.
		events.callEvent(new EntityDamageByEntityEvent(bob, alice, 2));
		events.callEvent(new EntityDamageByEntityEvent(arrow, alice, 2));
		events.callEvent(new EntityDamageByEntityEvent(alice, arrow, 2));
		events.callEvent(new PlayerDeathEvent(alice));
		events.callEvent(new PlayerPickupItemEvent(alice, stone));
		events.callEvent(new PlayerDropItemEvent(alice, stone));
		events.callEvent(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR));
		events.callEvent(new PlayerMoveEvent(alice, alice.getLocation(), bob.getLocation()));
		// Alice never quits in this test, so Bob's quit is the only left entry.
		server.quit("Bob");

		// Bob's attack reaches only onPlayerDamagedByPlayer, not the entity handler.
		assertEquals(List.of("join Alice", "join Bob", "damaged Alice by Bob", "damaged Alice by CraftArrow", "death Alice",
				"pickup STONE", "drop STONE", "interact RIGHT_CLICK_AIR", "move Alice", "left Bob"), seen);
	}

	/**
	 * Builds a command with one alias whose both execute methods record sender, registered name
	 * and arguments.
	 */
	Command command(String name, String alias, Type type) {
		return new Command(name, new String[0], new String[] { alias }, "", "/" + name, type) {
			public void executePlayer(Player player, CorePlayer corePlayer, String command, String[] args) {
				// getCommand gives the registered name, so an alias or a subcommand shows which
				// command actually ran.
				seen.add(corePlayer.getName() + ": " + getCommand() + " " + Arrays.toString(args));
			}

			public void executeConsole(CommandSender sender, String command, String[] args) {
				seen.add(sender.getName() + ": " + getCommand() + " " + Arrays.toString(args));
			}
		};
	}

	@Test
	void commandsRunByNameAliasOrSubcommandAndCancelTheEvent() {
		// Both commands are registered on one CommandManager; "shop buy" as SUBCOMMAND must win
		// over "shop" when its words match.
		CommandManager commands = new CommandManager(Main.playerManager, core);
		commands.registerCommand(command("shop", "store", Type.COMMAND));
		commands.registerCommand(command("shop buy", "market", Type.SUBCOMMAND));
		CraftPlayer alice = join("Alice");
		// The arguments start with the typed label, so "/shop" gives [shop].
		server.chat("Alice", "/shop");
		// Aliases match regardless of case, and the label is kept as typed: [STORE, now].
		server.chat("Alice", "/STORE now");
		// The longer subcommand is chosen over "shop", and the argument list still starts from
		// "shop".
		server.chat("Alice", "/shop buy sword");
		server.chat("Alice", "/market buy");
		// A bare slash matches nothing, so Alice gets "Unknown command", her only message.
		server.chat("Alice", "/");
		// The console can run the subcommand; an unknown console command prints "Unknown command"
		// as the last console line.
		server.console("shop buy");
		server.console("nothing");

		assertEquals(List.of("Alice: shop [shop]", "Alice: shop [STORE, now]", "Alice: shop buy [shop, buy, sword]",
				"Alice: shop buy [market, buy]", "CONSOLE: shop buy [shop, buy]"), seen);
		assertEquals(List.of("message: Unknown command"), alice.getReceived());
		assertEquals("Unknown command", console().get(console().size() - 1));
	}

	@Test
	void inventoryClicksReachTheInventoryOfThatTitle() {
		InventoryManager inventories = new InventoryManager(core);
		// The registered title keeps its & code; a 9-slot inventory holds one diamond.
		inventories.registerInventory(new Inventory("&aShop", 9, new ItemStack[] { new ItemStack("DIAMOND", 1) }) {
			public void onInventoryClick(CorePlayer player, Inventory inventory, InventoryClickEvent event) {
				seen.add(player.getName() + " clicked " + inventory.getName());
			}
		});
		CraftPlayer alice = join("Alice");
		// The click is routed even though the title has a different colour code and a trailing
		// space, so matching ignores colour codes and that space; "Other" reaches no handler.
		server.getPluginManager().callEvent(new InventoryClickEvent(alice, Bukkit.createInventory(null, 9, "\u00a7bShop ")));
		server.getPluginManager().callEvent(new InventoryClickEvent(alice, Bukkit.createInventory(null, 9, "Other")));
		assertEquals(List.of("Alice clicked &aShop"), seen);

		// Opening by the bare name "Shop" must show the inventory titled "&aShop".
		inventories.openInventory(corePlayer(alice), "Shop");
		assertEquals(List.of("inventory: &aShop"), alice.getReceived());
		assertEquals(new ItemStack("DIAMOND", 1), inventories.getInventory("Shop").getInventory().getItem(0));
		// After setName the same inventory, still holding the diamond, is found under the new
		// name.
		inventories.getInventory("Shop").setName("&aMarket");
		assertEquals(new ItemStack("DIAMOND", 1), inventories.getInventory("Market").getInventory().getItem(0));
	}
}
