/*
 * Abstract base for a command that holds its permissions, aliases, description, usage and Type,
 * and leaves player and console handling to subclasses. The command text is split on single spaces
 * into args, so "home set" gives ["home", "set"], and setCommand splits again to keep the two in
 * sync.
 */
package it.ralrator.core.commands;

import it.ralrator.core.entities.player.CorePlayer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class Command {

	private String command;
	private String[] args;
	private String[] permissions;
	private String[] aliases;
	private String description;
	private String usage;
	private Type type;

	public Command(String command, String[] permissions, String[] aliases, String description, String usage, Type type) {
		this.command = command;
		args = command.split(" ");
		this.permissions = permissions;
		this.aliases = aliases;
		this.description = description;
		this.usage = usage;
		this.type = type;
	}

	public abstract void executePlayer(Player player, CorePlayer corePlayer, String command, String[] args);

	public abstract void executeConsole(CommandSender sender, String command, String[] args);
	
	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
		setArgs(command.split(" "));
	}

	public String[] getArgs() {
		return args;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException when i is outside the split parts.
	 */
	public String getArg(int i) {
		return args[i];
	}

	/**
	 * Replaces only args and leaves the command string unchanged.
	 */
	public void setArgs(String[] args) {
		this.args = args;
	}

	public String[] getPermissions() {
		return permissions;
	}

	public String getPermission(int i) {
		return permissions[i];
	}

	public void setPermissions(String[] permissions) {
		this.permissions = permissions;
	}

	public String[] getAliases() {
		return aliases;
	}

	public String getAlias(int i) {
		return aliases[i];
	}
	
	/**
	 * Compares case-insensitively, so "Home" matches the stored alias "home".
	 */
	public boolean hasAlias(String alias) {
		for (int i = 0; i < aliases.length; i++) {
			if (aliases[i].equalsIgnoreCase(alias)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the alias as it is stored, not as it was passed in, or null when nothing matches.
	 */
	public String getAlias(String alias) {
		for (int i = 0; i < aliases.length; i++) {
			if (aliases[i].equalsIgnoreCase(alias)) {
				return aliases[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Expects a matching alias, because split is called on the result of getAlias, which is null
	 * when there is none.
	 */
	public String[] getAliasArray(String alias) {
		return getAlias(alias).split(" ");
	}

	public void setAliases(String[] aliases) {
		this.aliases = aliases;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}
}
