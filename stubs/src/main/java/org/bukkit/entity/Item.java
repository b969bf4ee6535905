// Stand-in for Bukkit 1.8's org.bukkit.entity.Item: only what Core calls (a dropped item).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
