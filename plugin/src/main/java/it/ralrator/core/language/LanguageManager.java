/*
 * Keeps Language objects built from one shared ConfigsManager and finds them by exact name with a
 * linear scan. registerLanguage reuses an existing entry, so each name appears once.
 */
package it.ralrator.core.language;

import it.ralrator.core.configs.ConfigsManager;

import java.util.ArrayList;
import java.util.List;

public class LanguageManager {

	private ConfigsManager cm;
	
	private List<Language> languages;
	
	public LanguageManager(ConfigsManager cm){
		this.cm = cm;
		languages = new ArrayList<Language>();
	}
	
	public Language registerLanguage(String name){
		// For a duplicate name, the stored entry is returned and no second Language is built.
		if(languageExists(name)) return getLanguage(name);
		
		Language language = new Language(cm, name);
		languages.add(language);
		return language;
	}
	
	public List<Language> getLanguages(){
		return languages;
	}
	
	public Language getLanguage(String name){
		Language language = null;
		for(int i = 0; i < languages.size(); i++){
			Language l = languages.get(i);
			if(l.getName().equals(name)){
				language = l;
				break;
			}
		}
		// Null when no name matches.
		return language;
	}
	
	public boolean languageExists(String name){
		return getLanguage(name) != null;
	}
	
	public String getString(String language, String path){
		// The language must be registered first, or getLanguage yields null and this dereference
		// throws.
		return getLanguage(language).getString(path);
	}
}
