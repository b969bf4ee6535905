package it.ralrator.core.configs;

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

public class Config {
	
	private final JavaPlugin plugin;
	private final String fileName;
	private String folder = "";
	private FileConfiguration configFile;
	private File file;
	private List<ConfigValue> defaults = new ArrayList<ConfigValue>();
	
	public Config(String fileName, JavaPlugin plugin) {
		this.plugin = plugin;
		this.fileName = fileName;
	}
	
	public Config(String folder, String fileName, JavaPlugin plugin) {
		this.plugin = plugin;
		this.folder = (folder+Strings.getSplitter());
		this.fileName = fileName;
	}
	
	public JavaPlugin getPlugin() {
		return plugin;
	}
	
	public FileConfiguration getConfig() {
		return configFile;
	}
	
	public File getFile() {
		return file;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public String getFolder() {
		return folder;
	}
	
	public void generateConfigs() {
		boolean generateDefaults = false;
		
		if(!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdir();
		}
		
		if(!new File(plugin.getDataFolder()+Strings.getSplitter()+folder.replace(Strings.getSplitter(), "")).exists()) {
			new File(plugin.getDataFolder()+Strings.getSplitter()+folder.replace(Strings.getSplitter(), "")).mkdir();
		}
		
		file = new File(plugin.getDataFolder(), folder+fileName+".yml");
		if(!file.exists()) {
			try {
				file.createNewFile();
				generateDefaults = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		configFile = YamlConfiguration.loadConfiguration(file);
		
		if(generateDefaults) {
			for(int i = 0; i< defaults.size(); i++ ) {
				ConfigValue values = defaults.get(i);
				String path = values.getPath();
				Object value = values.getValue();
				String type = values.getType();
				
				switch(type) {
				case "string":
					set(path, (String)value);
					break;
				case "integer":
					set(path, ((Integer)value).intValue());
					break;
				case "double":
					set(path, ((Double)value).doubleValue());
					break;
				case "float":
					set(path, ((Float)value).floatValue());
					break;
				case "long":
					set(path, ((Long)value).longValue());
					break;
				case "boolean":
					set(path, ((Boolean)value).booleanValue());
					break;
				case "list":
					set(path, (List<?>)value);
					break;
				case "location":
					set(path, (Location)value);
					break;
				}
			}
		}
	}
	
	public void addDefault(String path, Object value, ConfigValue.Type type) {
		defaults.add(new ConfigValue(path, value, type));
	}
	
	//Stored strings are HTML-escaped: unescape them and turn <br> into line breaks
	public String getString(String path) {
		if(getConfig().getString(path) != null) {
			return StringEscapeUtils.unescapeHtml4(getConfig().getString(path)).replace("<br>", "\n");
		} else {
			return null;
		}
	}
	
	public int getInt(String path) {
		return getConfig().getInt(path);
	}
	
	public double getDouble(String path) {
		return getConfig().getDouble(path);
	}
	
	public float getFloat(String path) {
		return (float)getDouble(path);
	}
	
	public boolean getBoolean(String path) {
		return getConfig().getBoolean(path);
	}
	
	public List<?> getList(String path) {
		return getConfig().getList(path);
	}
	
	public World getWorld(String path) {
		return plugin.getServer().getWorld(getString(path));
	}
	
	public Location getLocation(String path) {
		Location location = null;
		
		World world = getWorld(path+".world");
		double x = getDouble(path+".x");
		double y = getDouble(path+".y");
		double z = getDouble(path+".z");
		float yaw = getFloat(path+".yaw");
		float pitch = getFloat(path+".pitch");
		
		location = new Location(world, x, y, z, yaw, pitch);
		
		System.out.println("Location: " + location);
		
		return location;
	}
	
	public void saveFile() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void set(String path, Object value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	public void set(String path, String value) {
		getConfig().set(path, StringEscapeUtils.escapeHtml4(value));
		saveFile();
	}
	
	public void set(String path, int value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	public void set(String path, double value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	public void set(String path, float value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	public void set(String path, long value) {
		getConfig().set(path, value);
		saveFile();
	}

	public void set(String path, boolean value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	public void set(String path, List<?> value) {
		getConfig().set(path, value);
		saveFile();
	}
	
	public void set(String path, Location location) {
		set(path+".world", location.getWorld().getName());
		
		set(path+".x", location.getX());
		set(path+".y", location.getY());
		set(path+".z", location.getZ());
		
		set(path+".yaw", location.getYaw());
		set(path+".pitch", location.getPitch());
		
		saveFile();
	}
	
	public void unset(String path) {
		getConfig().set(path, null);
		saveFile();
	}

	public void unsetLocation(String path) {
		unset(path+".world");
		
		unset(path+".x");
		unset(path+".y");
		unset(path+".z");
		
		unset(path+".yaw");
		unset(path+".pitch");
	}
	
	public boolean exists() {
		if(file == null) {
			return false;
		} else {
			return file.exists();
		}
	}
	
	public boolean delete() {
		return file.delete();
	}
	
	public boolean create(boolean directory) {
		try {
			if(directory) {
				return file.mkdir();
			} else {
				return file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
}
