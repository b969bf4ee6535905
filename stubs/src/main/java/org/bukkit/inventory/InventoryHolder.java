// Stand-in for Bukkit 1.8's org.bukkit.inventory.InventoryHolder: Core only passes null.
package org.bukkit.inventory;

public interface InventoryHolder {}
