// Stand-in for Bukkit 1.8's org.bukkit.event.entity.EntityDamageByEntityEvent: only what Core calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
    private final Entity damager, damagee;
    private final double damage;

    /**
     * No DamageCause argument or setDamage, unlike Bukkit's event.
     */
    public EntityDamageByEntityEvent(Entity damager, Entity damagee, double damage) {
        this.damager = damager; this.damagee = damagee; this.damage = damage;
    }

    public Entity getDamager() { return damager; }
    public Entity getEntity() { return damagee; }
    public double getDamage() { return damage; }
}
