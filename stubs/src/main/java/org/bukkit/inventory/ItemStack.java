// Stand-in for Bukkit 1.8's org.bukkit.inventory.ItemStack: a plain type name and amount.
package org.bukkit.inventory;

import java.util.Objects;

public class ItemStack {
    /**
     * A plain String here; Bukkit's ItemStack holds a Material and metadata.
     */
    private final String type;
    private final int amount;

    public ItemStack(String type, int amount) { this.type = type; this.amount = amount; }

    public String getType() { return type; }
    public int getAmount() { return amount; }
    @Override public boolean equals(Object o) {
        return o instanceof ItemStack i && Objects.equals(type, i.type) && amount == i.amount;
    }
    @Override public int hashCode() { return Objects.hash(type, amount); }
    @Override public String toString() { return "ItemStack{" + type + " x " + amount + "}"; }
}
