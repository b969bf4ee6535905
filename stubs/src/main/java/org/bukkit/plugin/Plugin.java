// Stand-in for Bukkit 1.8's org.bukkit.plugin.Plugin: only what Core and the stand-in server call.
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.Server;

public interface Plugin {
    String getName();
    File getDataFolder();
    Server getServer();
    boolean isEnabled();
    void onEnable();
    void onDisable();
}
