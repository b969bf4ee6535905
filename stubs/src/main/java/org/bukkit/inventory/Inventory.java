// Stand-in for Bukkit 1.8's org.bukkit.inventory.Inventory: only what Core calls.
package org.bukkit.inventory;

public interface Inventory {
    String getName();
    int getSize();
    void setItem(int index, ItemStack item);
    ItemStack getItem(int index);
}
