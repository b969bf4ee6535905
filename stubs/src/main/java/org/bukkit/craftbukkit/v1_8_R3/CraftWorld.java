// Stand-in for CraftBukkit 1.8's org.bukkit.craftbukkit.v1_8_R3.CraftWorld: a named world.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    private final String name;

    public CraftWorld(String name) { this.name = name; }

    @Override public String getName() { return name; }
    /**
     * Only builds a CraftItem; CraftBukkit also spawns it in the world.
     */
    @Override public Item dropItem(Location location, ItemStack item) { return new CraftItem(location, item); }
    @Override public String toString() { return "CraftWorld{name=" + name + "}"; }
}
