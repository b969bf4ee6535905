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
    private String folder;
    private FileConfiguration configFile;
    private File file;
    private List<ConfigValue> defaults;

    /***
     * Creates a config in the default folder
     * @param fileName name of the config file
     * @param plugin plugin owning the data folder
     */
    public Config(String fileName, JavaPlugin plugin) {
        this.folder = "";
        this.defaults = new ArrayList<>();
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
        this.folder="";
        this.defaults = new ArrayList<>();
        this.plugin = plugin;
        this.folder = folder + Strings.getSplitter();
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

    public String getFolder(){
        return folder;
    }

    /***
     * Initialize the config file
     * Checks and creates the default dir and the custom sub dir if present
     * Creates the file if it does not exist
     * Loads the data from the file
     * Generate defaults if the file was created
     */
    public void generateConfigs() {
        boolean wasCreated = false;
        if (!this.plugin.getDataFolder().exists()) {
            this.plugin.getDataFolder().mkdir();
        }
        if(!new File(this.plugin.getDataFolder() + Strings.getSplitter() + this.folder.replace(Strings.getSplitter(), "")).exists()){
            new File(this.plugin.getDataFolder() + Strings.getSplitter() + this.folder.replace(Strings.getSplitter(), "")).mkdir();
        }

        this.file = new File(this.plugin.getDataFolder(), this.folder+this.fileName+".yml");
        // create the file if missing and remember to write the defaults
        if (!this.file.exists()) {
            try {
                this.file.createNewFile();
                wasCreated = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.configFile = YamlConfiguration.loadConfiguration(this.file);
        if(wasCreated){
            for(int i=0; i<defaults.size(); i++){
                ConfigValue values = defaults.get(i);
                String path = values.getPath();
                Object value = values.getValue();
                switch (values.getType()){
                    case "string" -> this.set(path, (String)value);
                    case "int", "integer" -> this.set(path, (int)value);
                    case "double" -> this.set(path, (double)value);
                    case "float" -> this.set(path, (float)value);
                    case "long" -> this.set(path, (long)value);
                    case "list" -> this.set(path, (List<?>)value);
                    case "location" -> this.set(path, (Location)value);
                    case "boolean" -> this.set(path, (boolean)value);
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
    public void addDefault(String path, Object value, ConfigValue.Type type){
        defaults.add(new ConfigValue(path, value, type));
    }

    /***
     * Returns the value of the path as a String
     * @param path path inside the yml file
     * @return the value of the path as a String (Unescaped HTML, <br> replaced with \n)
     */
    public String getString(String path) {
        return this.getConfig().getString(path)!=null ? StringEscapeUtils.unescapeHtml4(this.getConfig().getString(path)).replace("<br>", "\n") : null;
    }

    /***
     * Returns the value of the path as an int
     * @param path path inside the yml file
     * @return the value of the path as an int
     */
    public int getInt(String path) {
        return this.getConfig().getInt(path);
    }

    /***
     * Returns the value of the path as a double
     * @param path path inside the yml file
     * @return the value of the path as a double
     */
    public double getDouble(String path) {
        return this.getConfig().getDouble(path);
    }

    /***
     * Returns the value of the path as a float
     * @param path path inside the yml file
     * @return the value of the path as a float
     */
    public float getFloat(String path) {
        return (float) this.getDouble(path);
    }

    /***
     * Returns the value of the path as a boolean
     * @param path path inside the yml file
     * @return the value of the path as a boolean
     */
    public boolean getBoolean(String path) {
        return this.getConfig().getBoolean(path);
    }

    /***
     * Returns the value of the path as a List
     * @param path path inside the yml file
     * @return the value of the path as a List
     */
    public List<?> getList(String path) {
        return this.getConfig().getList(path);
    }

    /***
     * Returns the value of the path as a World Object
     * @param path path inside the yml file
     * @return the value of the path as a World Object
     */
    public World getWorld(String path){
        return this.plugin.getServer().getWorld(getString(path));
    }

    /***
     * Returns the stored Location
     * @param path path inside the yml file
     * @return the value of the path as a Location Object
     */
    public Location getLocation(String path){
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

    /***
     * Invokes the current instance of the file configuration to save data in the file
     */
    public void saveFile() {
        try {
            this.configFile.save(this.file);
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
        this.getConfig().set(path, value);
        this.saveFile();
    }

    /***
     * Sets the String to the specified path
     * @param path path inside the yml file
     * @param value String value
     */
    public void set(String path, String value) {
        this.getConfig().set(path, StringEscapeUtils.escapeHtml4(value));
        this.saveFile();
    }

    /***
     * Sets the int to the specified path
     * @param path path inside the yml file
     * @param value int value
     */
    public void set(String path, int value) {
        this.getConfig().set(path, value);
        this.saveFile();
    }

    /***
     * Sets the double to the specified path
     * @param path path inside the yml file
     * @param value double
     */
    public void set(String path, double value) {
        this.getConfig().set(path, value);
        this.saveFile();
    }

    /***
     * Sets the float to the specified path
     * @param path path inside the yml file
     * @param value float
     */
    public void set(String path, float value) {
        this.getConfig().set(path, value);
        this.saveFile();
    }

    /***
     * Sets the long to the specified path
     * @param path path inside the yml file
     * @param value long
     */
    public void set(String path, long value) {
        this.getConfig().set(path, value);
        this.saveFile();
    }

    /***
     * Sets the boolean to the specified path
     * @param path path inside the yml file
     * @param value boolean value
     */
    public void set(String path, boolean value) {
        this.getConfig().set(path, value);
        this.saveFile();
    }

    /***
     * Sets the list to the specified path
     * @param path path inside the yml file
     * @param value list
     */
    public void set(String path, List<?> value) {
        this.getConfig().set(path, value);
        this.saveFile();
    }

    /***
     * Saves a Location to the specified path
     * @param path path inside the yml file
     * @param location Location object
     */
    public void set(String path, Location location){
        this.set(path+".world", location.getWorld().getName());
        this.set(path+".x", location.getX());
        this.set(path+".y", location.getY());
        this.set(path+".z", location.getZ());
        this.set(path+".yaw", location.getYaw());
        this.set(path+".pitch", location.getPitch());
        this.saveFile();
    }

    /***
     * Removes data from the specified path
     * @param path path inside the yml file
     */
    public void unset(String path) {
        this.getConfig().set(path, null);
        this.saveFile();
    }

    /***
     * Removes a location from the yml
     * @param path path inside the yml file
     */
    public void unsetLocation(String path) {
        this.unset(path+".world");
        this.unset(path+".x");
        this.unset(path+".y");
        this.unset(path+".z");
        this.unset(path+".yaw");
        this.unset(path+".pitch");
    }

    /***
     * Checks if the file exists
     * @return true if the file exists, false if the file is null or does not exist
     */
    public boolean exists(){
        if(this.file==null){
            return false;
        }
        return this.file.exists();
    }

    /***
     * Removes the file that holds the data
     * @return false if the file was not deleted, true if it was deleted correctly
     */
    public boolean delete(){
        return this.file.delete();
    }

    /***
     * Creates the file, or a directory at its path
     * @param isDir true to create a directory instead of a file
     * @return false if the file was not created, true if it was created correctly
     */
    public boolean create(boolean isDir){
        try {
            if(isDir){
                return this.file.mkdir();
            } else {
                return this.file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
