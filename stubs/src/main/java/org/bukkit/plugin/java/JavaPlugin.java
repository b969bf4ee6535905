// Stand-in for Bukkit 1.8's org.bukkit.plugin.java.JavaPlugin: only what Core and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> ENABLED = new ConcurrentHashMap<>();
    private String name;
    private File dataFolder;
    private Server server;
    private volatile boolean enabled;

    /**
     * Skips Bukkit's check that the class came from a plug-in class loader.
     */
    public JavaPlugin() {}

    // Called by the stand-in server before enabling.
    public final void init(String name, File dataFolder, Server server) {
        this.name = name; this.dataFolder = dataFolder; this.server = server;
    }

    @Override public String getName() { return name; }
    @Override public File getDataFolder() { return dataFolder; }
    @Override public Server getServer() { return server; }
    @Override public final boolean isEnabled() { return enabled; }
    @Override public void onEnable() {}
    @Override public void onDisable() {}

    // As in Bukkit: the flag changes first, then onEnable/onDisable runs.
    public final void setEnabled(boolean enable) {
        if (enabled == enable) return;
        enabled = enable;
        if (enable) {
            ENABLED.put(getClass(), this);
            onEnable();
        } else {
            try { onDisable(); } finally { ENABLED.remove(getClass(), this); }
        }
    }

    /**
     * Gives null unless the plug-in is enabled; Bukkit returns the loaded instance or throws.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(ENABLED.get(type)); }

    @Override public String toString() { return name; }
}
