/*
 * Starts asynchronous repeating Bukkit tasks for the plugin given to the constructor, and cancels
 * them either by task ID or by a name recorded when the task was started.
 */
package it.ralrator.core.schedulers;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class SchedulerManager {

	/**
	 * Static, so each constructor call replaces the plugin used by every instance.
	 */
	private static Plugin plugin;
	
	private HashMap<String, Integer> schedulers = new HashMap<String, Integer>();
	
	public SchedulerManager(Plugin plugin) {
		SchedulerManager.plugin = plugin;
	}
	
	public int createAsyncRepeatingScheduler(String name, Runnable runnable, long ticksBeforeStart, long ticksDelay) {
		
		int taskID = Bukkit.getScheduler().scheduleAsyncRepeatingTask(plugin, runnable, ticksBeforeStart, ticksDelay);
		
		// A repeated name overwrites the stored ID without cancelling the earlier task, which can
		// then only be cancelled by its ID.
		this.schedulers.put(name, taskID);
		
		return taskID;
		
	}
	
	public int createAsyncRepeatingScheduler(Runnable runnable, long ticksBeforeStart, long ticksDelay) {
		
		return Bukkit.getScheduler().scheduleAsyncRepeatingTask(plugin, runnable, ticksBeforeStart, ticksDelay);
		
	}
	
	public void cancelScheduler(String name) {
		
		// The name must have been registered: for an unknown name get returns null, and unboxing
		// it throws NullPointerException. The entry stays in the map after cancelling.
		Bukkit.getScheduler().cancelTask(this.schedulers.get(name));
		
	}
	
	public void cancelScheduler(int taskID) {
		
		Bukkit.getScheduler().cancelTask(taskID);
		
	}
	
}
