/*
 * Routes typed player and console commands to registered Command objects through two Bukkit event
 * listeners. Each handler splits the message on spaces and walks its list in registration order.
 * It switches to a two-word command when one matches the first two words. The first command that
 * matches by name, alias or sub-command word is executed and the event cancelled, so the server's
 * own handling is skipped.
 */
package it.ralrator.core.commands;

import it.ralrator.core.entities.player.CorePlayer;
import it.ralrator.core.entities.player.PlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandManager implements Listener {

	/**
	 * Checked only by the player handler; registerCommand puts the same instance here and in
	 * consoleCommands.
	 */
	private List<Command> playerCommands;
	private List<Command> consoleCommands;
	
	private PlayerManager playerManager;
	
	public CommandManager(PlayerManager playerManager, JavaPlugin plugin) {
		playerCommands = new ArrayList<>();
		consoleCommands = new ArrayList<>();
		
		// Registering in the constructor makes both handlers live as soon as the manager exists,
		// even before any command is added; with empty lists every message passes through
		// untouched.
		Bukkit.getPluginManager().registerEvents(this, plugin);
		
		this.playerManager = playerManager;
	}
	
	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
		CorePlayer player = playerManager.getCorePlayer(p);
		// Drops the leading slash of the chat message: "/home set x" becomes "home set x" and
		// splits into ["home", "set", "x"].
		String message = event.getMessage().substring(1);
		String[] args = message.split(" ");
		
		if (event.getMessage().trim().equals("/")) return;
		
		for (int i = 0; i < getPlayerCommands().size(); i++) {
			Command command = getPlayerCommands().get(i);
			
			// When more words were typed than this command has args, and a command named by the
			// first two lowercased words exists, that command is tested instead for this pass; for
			// "/Home Set x" the lookup key is "home set".
			if (args.length > command.getArgs().length && getPlayerCommand(args[0].toLowerCase() + " " + args[1].toLowerCase()) != null)
				command = getPlayerCommand(args[0].toLowerCase() + " " + args[1].toLowerCase());
			
			//Esegue il comando se il Type è un comando o un alias di sotto comando
			if (command.getType() == Type.COMMAND) {
				if (command.getArg(0).equalsIgnoreCase(args[0])) {
					command.executePlayer(p, player, message, args);
					// Cancelling keeps the server from running its own command of the same name;
					// returning means the earliest match in list order wins.
					event.setCancelled(true);
					return;
				}
				else if (command.hasAlias(args[0])) {
					command.executePlayer(p, player, message, args);
					event.setCancelled(true);
					return;
				}
			}
			
			//Esegue il comando se il Type è un sotto comando
			else if (command.getType() == Type.SUBCOMMAND) {
				// Reached only when the first word is not the command's own name, so the
				// sub-command is tried through one of its aliases.
				if (!command.getArg(0).equalsIgnoreCase(args[0])) {
					if (command.hasAlias(args[0])) {
						if (args.length > 1) {
							if (command.getArg(1).equalsIgnoreCase(args[1])) {
								command.executePlayer(p, player, message, args);
								event.setCancelled(true);
								return;
							}
						}
						
						else {
							// A single word was typed here, so the outer args.length test is false
							// and only the alias array of that word decides: the command runs when
							// that array has at most one element.
							if (args.length > 1
									? command.getAliasArray(args[0] + " " + args[1]) !=  null
											? command.getAliasArray(args[0] + " " + args[1]) .length <= args.length : command.getAlias(args[0]).length() <= args.length
									: command.getAliasArray(args[0]).length <= args.length) {
								command.executePlayer(p, player, message, args);
								event.setCancelled(true);
								return;
							}
						}
					}
				}
				
				else {
					// Any exception thrown while matching this command is swallowed, and the loop
					// moves on to the next registered command.
					try {
						if (args.length > 1) {
							if (command.getArg(1).equalsIgnoreCase(args[1])) {
								command.executePlayer(p, player, message, args);
								event.setCancelled(true);
								return;
							}
						}
						
						else {
							if (args.length > 1
									? command.getAliasArray(args[0] + " " + args[1]) !=  null
											? command.getAliasArray(args[0] + " " + args[1]) .length <= args.length : command.getAlias(args[0]).length() <= args.length
									: command.getAliasArray(args[0]).length <= args.length) {
								command.executePlayer(p, player, message, args);
								event.setCancelled(true);
								return;
							}
						}
					} catch (Exception e) { }
				}
			}
		}
	}
	
	@EventHandler
	public void onConsoleCommand(ServerCommandEvent event) {
		CommandSender console = event.getSender();
		// Console input carries no leading slash, so unlike the player handler the message is
		// split as is.
		String message = event.getCommand();
		String[] args = message.split(" ");
		
		for (int i = 0; i < consoleCommands.size(); i++) {
			Command command = consoleCommands.get(i);
			
			if (args.length > command.getArgs().length && getConsoleCommand(args[0].toLowerCase() + " " + args[1].toLowerCase()) != null)
				command = getConsoleCommand(args[0].toLowerCase() + " " + args[1].toLowerCase());
			
			//Esegue il comando se il Type è un comando o un alias di sotto comando
			if (command.getType() == Type.COMMAND) {
				if (command.getArg(0).equalsIgnoreCase(args[0])) {
					command.executeConsole(console, message, args);
					event.setCancelled(true);
					return;
				}
				else if (command.hasAlias(args[0])) {
					command.executeConsole(console, message, args);
					event.setCancelled(true);
					return;
				}
			}
			
			//Esegue il comando se il Type è un sotto comando
			else if (command.getType() == Type.SUBCOMMAND) {
				if (!command.getArg(0).equalsIgnoreCase(args[0])) {
					if (command.hasAlias(args[0])) {
						if (args.length > 1) {
							if (command.getArg(1).equalsIgnoreCase(args[1])) {
								command.executeConsole(console, message, args);
								event.setCancelled(true);
								return;
							}
						}
						
						else {
							if (args.length > 1
									? command.getAliasArray(args[0] + " " + args[1]) !=  null
											? command.getAliasArray(args[0] + " " + args[1]) .length <= args.length : command.getAlias(args[0]).length() <= args.length
									: command.getAliasArray(args[0]).length <= args.length) {
								command.executeConsole(console, message, args);
								event.setCancelled(true);
								return;
							}
						}
					}
				}
				
				else {
					try {
						if (args.length > 1) {
							if (command.getArg(1).equalsIgnoreCase(args[1])) {
								command.executeConsole(console, message, args);
								event.setCancelled(true);
								return;
							}
						}
						
						else {
							if (args.length > 1
									? command.getAliasArray(args[0] + " " + args[1]) !=  null
											? command.getAliasArray(args[0] + " " + args[1]) .length <= args.length : command.getAlias(args[0]).length() <= args.length
									: command.getAliasArray(args[0]).length <= args.length) {
								command.executeConsole(console, message, args);
								event.setCancelled(true);
								return;
							}
						}
					} catch (Exception e) { }
				}
			}
		}
	}
	
	public void registerPlayerCommand(Command command) { playerCommands.add(command); }
	
	public void registerConsoleCommand(Command command) { consoleCommands.add(command); }
	
	/**
	 * Adds the same instance to both lists; nothing stops duplicates, and a duplicate is tried
	 * again later in the loop.
	 */
	public void registerCommand(Command command) { registerPlayerCommand(command); registerConsoleCommand(command); }
	
	/**
	 * Linear, case-insensitive search on the full command string that returns the first registered
	 * match or null; the player handler uses it for two-word lookups.
	 */
	public Command getPlayerCommand(String command) {
		for (int i = 0; i < getPlayerCommands().size(); i++) {
			Command cmd = getPlayerCommands().get(i);
			
			if (cmd.getCommand().equalsIgnoreCase(command)) return cmd;
		}
		
		return null;
	}
	

	public Command getConsoleCommand(String command) {
		for (int i = 0; i < getConsoleCommands().size(); i++) {
			Command cmd = getConsoleCommands().get(i);
			
			if (cmd.getCommand().equalsIgnoreCase(command)) return cmd;
		}
		
		return null;
	}
	public List<Command> getPlayerCommands() { return playerCommands; }
	
	public List<Command> getConsoleCommands() { return consoleCommands; }
}
