/*
 * Wraps the Bukkit scheduler so the plugin set by the constructor can start asynchronous repeating
 * tasks and cancel them by id.
 */
package it.ralrator.core.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Schedulers {

    /**
     * Static, so each construction replaces the plugin used by every instance.
     */
    private static Plugin plugin;

    public Schedulers(Plugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns the Bukkit task id that cancelTask expects.
     */
    public int createAsyncRepeatingScheduler(Runnable runnable, long ticksBeforeStart, long ticksDelay) {
        return Bukkit.getScheduler().scheduleAsyncRepeatingTask(plugin, runnable, ticksBeforeStart, ticksDelay);
    }

    public void cancelTask(int task) {
        Bukkit.getScheduler().cancelTask(task);
    }
}
