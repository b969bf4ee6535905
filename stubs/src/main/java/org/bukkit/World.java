// Stand-in for Bukkit 1.8's org.bukkit.World: only what Core calls, plus dropItem for tests.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();
    Item dropItem(Location location, ItemStack item);
}
