package it.ralrator.core.configs;

import it.ralrator.core.Main;
import it.ralrator.core.error.Error;
import it.Seba4316.Utilities.Strings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file in the plugin data folder, optionally in a sub folder. Every setter saves the
 * whole file right away.
 */
public class Config {
	
	private final JavaPlugin plugin;
	private final String fileName;
	
	/**
	 * Empty means the file sits directly in the data folder.
	 */
	private String folder = "";
	
	private FileConfiguration configFile;
	
	private File file;
	
	private List<ConfigValue> defaults;
	
	/***
	 * Creates a config in the default folder
	 * @param fileName name of the config file
	 * @param plugin plugin owning the data folder
	 */
	public Config(String fileName, JavaPlugin plugin) {
		defaults = new ArrayList<>();
		this.plugin = plugin;
		this.fileName = fileName;
	}
	
	/***
	 * Creates a config in a sub folder of the default folder
	 * @param folder config file folder name
	 * @param fileName name of the config file
	 * @param plugin plugin owning the data folder
	 */
	public Config(String folder, String fileName, JavaPlugin plugin) {
		defaults = new ArrayList<>();
		this.plugin = plugin;
		// Stored with a trailing splitter so folder + fileName forms the path;
		// ConfigsManager.getConfig(folder, fileName) compares against this form.
		this.folder = folder + Strings.getSplitter();
		this.fileName = fileName;
	}
	
	public JavaPlugin getPlugin() { return plugin; }
	
	public FileConfiguration getConfig() { return configFile; }
	
	public File getFile() { return file; }
	
	public String getFileName() { return fileName; }
	
	public String getFolder() { return folder; }
	
	/***
	 * Initialize the config file
	 * Checks and creates the default dir and the custom sub dir if present
	 * Creates the file if it does not exist
	 * Loads the data from the file
	 * Generate defaults if the file was created
	 */
	public void generateConfigs() {
		boolean generateDefaults = false;
		
		// mkdir makes one level only, so the data folder's parent must already exist.
		if (!plugin.getDataFolder().exists())
			plugin.getDataFolder().mkdir();
		
		// The splitters are stripped to get the sub folder name. With no sub folder this names the
		// data folder itself, which exists by now.
		if (!new File(plugin.getDataFolder() + Strings.getSplitter() + folder.replace(Strings.getSplitter(), "")).exists())
			new File(plugin.getDataFolder() + Strings.getSplitter() + folder.replace(Strings.getSplitter(), "")).mkdir();
		
		file = new File(plugin.getDataFolder(), folder + fileName + ".yml");
		
		// Defaults are written only when this call creates the file. An existing file, even an
		// empty one, never gets them.
		if(!file.exists()) {
			try {
				file.createNewFile();
				// Set only after creation succeeded; if it throws, no defaults are written.
				generateDefaults = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		configFile = YamlConfiguration.loadConfiguration(file);
		
		if (generateDefaults) {
			// Defaults go in the order they were added. Each set() saves the file, so n defaults
			// mean n writes.
			for (int i = 0; i < defaults.size(); i++) {
				ConfigValue values = defaults.get(i);
				String path = values.getPath();
				Object value = values.getValue();
				String type = values.getType();
				
				// type is the lower-case enum name from ConfigValue.getType(), so INT and INTEGER
				// reach the same branch.
				switch (type) {
				case "string":
					// A value of the wrong class is reported and skipped, and the remaining
					// defaults are still written.
					if (!(value instanceof String)) {
						new Error("'" + path + "''s vaule is not a String in the config " + fileName + " in the plugin {pluginName}. The right object type is " + value.getClass(), null, false, Main.getPlugin(Main.class));
						continue;
					}
					set(path, (String) value);
					break;
					
				case "integer":
				case "int":
					// Needs an Integer; a Long does not pass. Text given as INT was already turned
					// into an Integer by ConfigValue.
					if (!(value instanceof Integer)) {
						new Error("'" + path + "''s vaule is not an Integer in the config " + fileName + " in the plugin {pluginName}. The right object type is " + value.getClass(), null, false, Main.getPlugin(Main.class));
						continue;
					}
					set(path, (int) value);
					break;
					
				case "double":
					if (!(value instanceof Double)) {
						new Error("'" + path + "''s vaule is not a Double in the config " + fileName + " in the plugin {pluginName}. The right object type is " + value.getClass(), null, false, Main.getPlugin(Main.class));
						continue;
					}
					set(path, (double) value);
					break;
					
				case "float":
					if (!(value instanceof Float)) {
						new Error("'" + path + "''s vaule is not a Float in the config " + fileName + " in the plugin {pluginName}. The right object type is " + value.getClass(), null, false, Main.getPlugin(Main.class));
						continue;
					}
					set(path, (float) value);
					break;
					
				case "long":
					if (!(value instanceof Long)) {
						new Error("'" + path + "''s vaule is not a Long in the config " + fileName + " in the plugin {pluginName}. The right object type is " + value.getClass(), null, false, Main.getPlugin(Main.class));
						continue;
					}
					set(path, (long) value);
					break;
					
				case "boolean":
					if (!(value instanceof Boolean)) {
						new Error("'" + path + "''s vaule is not a Boolean in the config " + fileName + " in the plugin {pluginName}. The right object type is " + value.getClass(), null, false, Main.getPlugin(Main.class));
						continue;
					}
					set(path, (boolean) value);
					break;
					
				case "list":
					// Any List passes; its elements are not checked.
					if (!(value instanceof List)) {
						new Error("'" + path + "''s vaule is not a List in the config " + fileName + " in the plugin {pluginName}. The right object type is " + value.getClass(), null, false, Main.getPlugin(Main.class));
						continue;
					}
					set(path, (List<?>) value);
					break;
					
				case "location":
					// Written through set(String, Location), so it becomes six keys under path.
					if (!(value instanceof Location)) {
						new Error("'" + path + "''s vaule is not a Location in the config " + fileName + " in the plugin {pluginName}. The right object type is " + value.getClass(), null, false, Main.getPlugin(Main.class));
						continue;
					}
					set(path, (Location) value);
					break;
				}
			}
		}
	}
	
	/***
	 * Set a default value if the file is freshly created
	 * @param path path inside the yml file
	 * @param value value to set
	 * @param type cast to type
	 */
	public void addDefault(String path, Object value, ConfigValue.Type type) {
		// Only takes effect if added before generateConfigs creates the file.
		defaults.add(new ConfigValue(path, value, type));
	}
	
	/***
	 * Returns the value of the path as a String
	 * @param path path inside the yml file
	 * @return the value of the path as a String (Unescaped HTML, <br> replaced with \n)
	 */
	public String getString(String path) {
		// set(String, String) stores text HTML escaped, so this unescapes it and then turns "<br>"
		// into a newline: "a<br>b" saved that way reads back as "a", newline, "b".
		if (getConfig().getString(path) != null)
			return StringEscapeUtils.unescapeHtml4(getConfig().getString(path)).replace("<br>", "\n");
		else
			return null;
	}
	
	/***
	 * Returns the value of the path as an int
	 * @param path path inside the yml file
	 * @return the value of the path as an int
	 */
	public int getInt(String path) {
		// A missing path reads as 0.
		return getConfig().getInt(path);
	}
	
	/***
	 * Returns the value of the path as a double
	 * @param path path inside the yml file
	 * @return the value of the path as a double
	 */
	public double getDouble(String path) {
		return getConfig().getDouble(path);
	}
	
	/***
	 * Returns the value of the path as a float
	 * @param path path inside the yml file
	 * @return the value of the path as a float
	 */
	public float getFloat(String path) {
			// Read as a double and narrowed, so the value keeps only float precision.
			return (float) getDouble(path);
	}
	
	/***
	 * Returns the value of the path as a boolean
	 * @param path path inside the yml file
	 * @return the value of the path as a boolean
	 */
	public boolean getBoolean(String path) {
		return getConfig().getBoolean(path);
	}
	
	/***
	 * Returns the value of the path as a List
	 * @param path path inside the yml file
	 * @return the value of the path as a List
	 */
	public List<?> getList(String path) {
		return getConfig().getList(path);
	}
	
	/***
	 * Returns the value of the path as a World Object
	 * @param path path inside the yml file
	 * @return the value of the path as a World Object
	 */
	public World getWorld(String path) {
		// The world is stored by name; a name with no loaded world gives null.
		return plugin.getServer().getWorld(getString(path));
	}
	
	/***
	 * Returns the stored Location
	 * @param path path inside the yml file
	 * @return the value of the path as a Location Object
	 */
	public Location getLocation(String path) {
		// Reads the six keys written by set(String, Location). Missing numbers read as 0.
		World world = getWorld(path + ".world");
		double x = getDouble(path + ".x");
		double y = getDouble(path + ".y");
		double z = getDouble(path + ".z");
		float yaw = getFloat(path + ".yaw");
		float pitch = getFloat(path + ".pitch");
		Location location = new Location(world, x, y, z, yaw, pitch);
		
		System.out.println("Location: " + location);
		
		return location;
	}
	
	/***
	 * Invokes the current instance of the file configuration to save data in the file
	 */
	public void saveFile() {
		try {
			// Writes the whole in-memory config, replacing the file's contents.
			configFile.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/***
	 * Sets the custom value to the specified path
	 * @param path path inside the yml file
	 * @param value custom value
	 */
	public void set(String path, Object value) {
		// Saves on every call, so a run of sets writes the file once per set.
		getConfig().set(path, value);
		saveFile();
	}
	
	/***
	 * Sets the String to the specified path
	 * @param path path inside the yml file
	 * @param value String value
	 */
	public void set(String path, String value) {
		// Stored HTML escaped; getString undoes it on reading.
		getConfig().set(path, StringEscapeUtils.escapeHtml4(value));
		saveFile();
	}
	
	/***
	 * Sets the int to the specified path
	 * @param path path inside the yml file
	 * @param value int value
	 */
	public void set(String path, int value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	/***
	 * Sets the double to the specified path
	 * @param path path inside the yml file
	 * @param value double
	 */
	public void set(String path, double value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	/***
	 * Sets the float to the specified path
	 * @param path path inside the yml file
	 * @param value float
	 */
	public void set(String path, float value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	/***
	 * Sets the long to the specified path
	 * @param path path inside the yml file
	 * @param value long
	 */
	public void set(String path, long value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	/***
	 * Sets the boolean to the specified path
	 * @param path path inside the yml file
	 * @param value boolean value
	 */
	public void set(String path, boolean value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	/***
	 * Sets the list to the specified path
	 * @param path path inside the yml file
	 * @param value list
	 */
	public void set(String path, List<?> value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	/***
	 * Saves a Location to the specified path
	 * @param path path inside the yml file
	 * @param location Location object
	 */
	public void set(String path, Location location) {
		set(path + ".world", location.getWorld().getName());
		set(path + ".x", location.getX());
		set(path + ".y", location.getY());
		set(path + ".z", location.getZ());
		set(path + ".yaw", location.getYaw());
		set(path + ".pitch", location.getPitch());
		// Each of the six sets above has already saved. The location is kept as the world name
		// plus x, y, z, yaw and pitch under path.
		saveFile();
	}
	
	/***
	 * Removes data from the specified path
	 * @param path path inside the yml file
	 */
	public void unset(String path) {
		getConfig().set(path, null);
		saveFile();
	}
	
	/***
	 * Removes a location from the yml
	 * @param path path inside the yml file
	 */
	public void unsetLocation(String path) {
		// Only these six keys are removed, each with its own save.
		unset(path + ".world");
		unset(path + ".x");
		unset(path + ".y");
		unset(path + ".z");
		unset(path + ".yaw");
		unset(path + ".pitch");
	}
	
	/***
	 * Checks if the file exists
	 * @return true if the file exists, false if the file is null or does not exist
	 */
	public boolean exists() {
		// file stays null until generateConfigs runs.
		if (file == null) return false;
		
		return file.exists();
	}
	
	/***
	 * Removes the file that holds the data
	 * @return false if the file was not deleted, true if it was deleted correctly
	 */
	public boolean delete() {
		// Only the file goes; the loaded values stay in memory, and the next set writes the file
		// again.
		return file.delete();
	}
	
	/***
	 * Creates the file, or a directory at its path
	 * @param directory true to create a directory instead of a file
	 * @return false if the file was not created, true if it was created correctly
	 */
	public boolean create(boolean directory) {
		try {
			if (directory) {
				// mkdir makes one level and fails if the parent is missing.
				return file.mkdir();
			} else {
				return file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
}
