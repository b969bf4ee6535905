/*
 * Reports a plugin error as soon as it is constructed. It prints one coloured console line tagged
 * with the plugin's name, with {pluginName} in the message replaced. It prints the exception's
 * stack trace when one is given and disables the plugin when disable is true.
 */
package it.ralrator.core.error;

import it.Seba4316.Utilities.Strings;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Error {
	
	public Error(String message, Exception exception, boolean disable, JavaPlugin plugin) {
		// The & codes are turned into section-sign colour codes before sending; message must not
		// be null, or replace throws.
		Bukkit.getConsoleSender().sendMessage(Strings.spigotColorFormatter("&7[&b" + plugin.getName() + "&7] &c" + message.replace("{pluginName}", plugin.getName())));
		
		if (exception != null)
			exception.printStackTrace();
		
		if (disable)
			Bukkit.getPluginManager().disablePlugin(plugin);
	}
}
