/*
 * Keeps a list of Config objects that share one plugin, creating each one on registration and
 * finding it again by file name, or by folder and file name, with linear searches; registering
 * does not call generateConfigs.
 */
package it.ralrator.core.configs;

import it.Seba4316.Utilities.Strings;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class ConfigsManager {

	private JavaPlugin plugin;
	
	private List<Config> configs;
	
	public ConfigsManager(JavaPlugin plugin) {
		configs = new ArrayList<>();
		this.plugin = plugin;
	}
	
	public Config registerConfig(String fileName) {
		configs.add(new Config(fileName, plugin));
		return configs.get(configs.size() - 1);
	}
	
	public Config registerConfig(String folder, String fileName) {
		configs.add(new Config(folder, fileName, plugin));
		// Returns the first registered config with this folder and name, which is an earlier one
		// if the pair was registered twice.
		return getConfig(folder, fileName);
	}
	
	public List<Config> getConfigs() {
		List<Config> copy = new ArrayList<>();
		
		for (int i = 0; i < configs.size(); i++) {
			copy.add(configs.get(i));
		}
		
		return copy;
	}
	
	public Config getConfig(String fileName) {
		for (int i = 0; i < configs.size(); i++) {
			if (configs.get(i).getFileName().equals(fileName))
				return configs.get(i);
		}
		
		return null;
	}
	
	public Config getConfig(String folder, String fileName) {
		for (int i = 0; i < configs.size(); i++) {
			// Config stores its folder with the splitter appended, so the same suffix is added
			// here before comparing.
			if (configs.get(i).getFolder() != null && configs.get(i).getFolder().equals(folder + Strings.getSplitter())
					&& configs.get(i).getFileName().equals(fileName))
				return configs.get(i);
		}
		
		return null;
	}
}
