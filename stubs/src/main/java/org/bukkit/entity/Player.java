// Stand-in for Bukkit 1.8's org.bukkit.entity.Player: only what Core calls, plus canSee/isOnline.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public interface Player extends Entity, CommandSender {
    UUID getUniqueId();
    String getDisplayName();
    void setDisplayName(String name);
    String getCustomName();
    void setCustomName(String name);
    String getPlayerListName();
    void setPlayerListName(String name);
    InetSocketAddress getAddress();
    boolean isOnline();
    void kickPlayer(String reason);
    float getExp();
    void setExp(float exp);
    int getLevel();
    void setLevel(int level);
    boolean teleport(Location location);
    boolean teleport(Entity destination);
    <T extends Entity> T launchProjectile(Class<? extends T> projectile, Vector velocity);
    void hidePlayer(Player player);
    void showPlayer(Player player);
    boolean canSee(Player player);
    void openInventory(Inventory inventory);
}
