// Stand-in for CraftBukkit 1.8's org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCustom: a titled inventory.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventoryCustom implements Inventory {
    private final String title;
    private final ItemStack[] items;

    public CraftInventoryCustom(InventoryHolder owner, int size, String title) {
        this.title = title; this.items = new ItemStack[size];
    }

    @Override public String getName() { return title; }
    @Override public int getSize() { return items.length; }
    /**
     * Keeps the caller's stack; CraftBukkit stores a copy of it.
     */
    @Override public void setItem(int index, ItemStack item) { items[index] = item; }
    @Override public ItemStack getItem(int index) { return items[index]; }
    @Override public String toString() { return "CraftInventoryCustom{" + title + "}"; }
}
