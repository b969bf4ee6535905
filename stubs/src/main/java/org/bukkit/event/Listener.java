// Stand-in for Bukkit 1.8's org.bukkit.event.Listener: a marker for classes with @EventHandler methods.
package org.bukkit.event;

public interface Listener {}
