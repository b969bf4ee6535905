// Stand-in for CraftBukkit 1.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem: a dropped item.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
    private final ItemStack stack;

    public CraftItem(Location location, ItemStack stack) { super(location); this.stack = stack; }

    /**
     * Returns the passed stack; CraftBukkit mirrors the entity's.
     */
    @Override public ItemStack getItemStack() { return stack; }
    @Override public String toString() { return "CraftItem{" + stack + "}"; }
}
