// Stand-in for Bukkit 1.8's org.bukkit.entity.Entity: only what Core calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    Location getLocation();
    World getWorld();
}
