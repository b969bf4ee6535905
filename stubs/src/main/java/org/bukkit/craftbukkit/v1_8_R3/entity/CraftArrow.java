// Stand-in for CraftBukkit 1.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftArrow: an arrow and its handle.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityArrow;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.util.Vector;

public class CraftArrow extends CraftEntity implements Arrow {
    private final EntityArrow handle = new EntityArrow();
    private final Vector velocity;

    public CraftArrow(Location location, Vector velocity) { super(location); this.velocity = velocity; }

    public EntityArrow getHandle() { return handle; }
    /**
     * The launch velocity, never updated; CraftBukkit reads the arrow's current motion.
     */
    public Vector getVelocity() { return velocity; }
    @Override public String toString() { return "CraftArrow"; }
}
