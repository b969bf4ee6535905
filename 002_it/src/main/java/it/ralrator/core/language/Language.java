package it.ralrator.core.language;

import it.ralrator.core.configs.Config;
import it.ralrator.core.configs.ConfigValue;
import it.ralrator.core.configs.ConfigsManager;

public class Language {

	private String name;
	
	private Config config;
	
	
	public Language(ConfigsManager cm, String name){
		this.name = name;
		
		config = cm.registerConfig("languages", name);
	}
	
	public void addDefault(String path, String defaultValue, ConfigValue.Type type){
		config.addDefault(path, defaultValue, type);
	}
	
	public void generateConfig(){
		config.generateConfigs();
	}
	
	public String getName(){
		return name;
	}
	
	public Config getLanguageConfig(){
		return config;
	}
	
	public String getString(String path){
		return config.getString(path);
	}
	
}
