// Stand-in for Bukkit 1.8's org.bukkit.event.inventory.InventoryClickEvent: only what Core calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private final Entity whoClicked;
    private final Inventory inventory;

    /**
     * Bukkit's instead takes an InventoryView and slot details.
     */
    public InventoryClickEvent(Entity whoClicked, Inventory inventory) { this.whoClicked = whoClicked; this.inventory = inventory; }

    public Entity getWhoClicked() { return whoClicked; }
    public Inventory getInventory() { return inventory; }
}
