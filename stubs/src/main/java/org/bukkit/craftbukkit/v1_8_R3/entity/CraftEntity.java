// Stand-in for CraftBukkit 1.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity: an entity at a place.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public abstract class CraftEntity implements Entity {
    protected volatile Location location;

    protected CraftEntity(Location location) { this.location = location; }

    /**
     * Returns the held Location; CraftBukkit builds new ones.
     */
    @Override public Location getLocation() { return location; }
    @Override public World getWorld() { return location == null ? null : location.getWorld(); }
}
