package it.ralrator.core.language;

import it.ralrator.core.configs.Config;
import it.ralrator.core.configs.ConfigValue;
import it.ralrator.core.configs.ConfigsManager;

/*
 * This class manages the languages of the plugin.
 *
 * @see ConfigsManager
 * @see Config
 */
public class Language {
	
	/**
	 * The name of the language, de: german, it: italian etc.
	 */
	private String name;
	
	/**
	 * The config which will store the text messages.
	 */
	private Config config;

	/**
	 * Create a new language object.
	 * @param configsManager The config manager which will load the configuration file.
	 */
	public Language(ConfigsManager configsManager, String name) {
		this.name = name;
		// Each Language registers its own config through the manager, with "languages" and its
		// name.
		this.config = configsManager.registerConfig("languages", name);
	}
	
	/**
	 * Adds a default value to the language config.
	 * @param path
	 * @param value
	 */
	public void addDefault(String path, String value) {
		// Plain defaults are stored with type STRING.
		config.addDefault(path, value, ConfigValue.Type.STRING);
	}
	
	/**
	 * Adds a default value of the given type to the language config.
	 * @param path
	 * @param defaultValue
	 * @param type
	 */
	public void addDefault(String path, String defaultValue, ConfigValue.Type type) {
		config.addDefault(path, defaultValue, type);
	}

	/**
	 * Generates the configuration file.
	 */
	public void generateConfig() {
		// Call this after the addDefault calls, the same order the player configs use.
		config.generateConfigs();
	}
	
	/**
	 * Gets the name of the language.
	 * @return name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Get the language configuration.
	 * @return languageConfig
	 */
	public Config getLanguageConfig() {
		return config;
	}
	
	/**
	 * Get the String at the specific path
	 * @param path
	 * @return string
	 */
	public String getString(String path) {
		return config.getString(path);
	}
}
