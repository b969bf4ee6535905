// Stand-in for CraftBukkit 1.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer: a player of the stand-in server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;
import standin.StandInServer;

public class CraftPlayer extends CraftEntity implements Player {
    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    private final InetSocketAddress address;
    private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this::receive));
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Set<UUID> hidden = ConcurrentHashMap.newKeySet();
    private volatile String displayName, customName, playerListName;
    private volatile float exp;
    private volatile int level;
    private volatile boolean online;

    public CraftPlayer(StandInServer server, String name, InetSocketAddress address, Location location) {
        super(location);
        this.server = server; this.name = name; this.address = address;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        displayName = playerListName = name;
    }

    // What reaches the player: printed as "[name] what" and kept for the tests.
    private void receive(String what) {
        received.add(what);
        System.out.println("[" + name + "] " + what);
    }

    public List<String> getReceived() { return Collections.unmodifiableList(received); }
    public EntityPlayer getHandle() { return handle; }
    public void setOnline(boolean online) { this.online = online; }

    @Override public String getName() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name == null ? this.name : name; }
    @Override public String getCustomName() { return customName; }
    @Override public void setCustomName(String name) { customName = name; }
    @Override public String getPlayerListName() { return playerListName; }
    @Override public void setPlayerListName(String name) { playerListName = name == null ? this.name : name; }
    @Override public InetSocketAddress getAddress() { return address; }
    @Override public boolean isOnline() { return online; }
    /**
     * Only records the text; CraftBukkit turns it into chat packets sent to the client.
     */
    @Override public void sendMessage(String message) { receive("message: " + message); }
    @Override public float getExp() { return exp; }
    @Override public void setExp(float exp) { this.exp = exp; }
    @Override public int getLevel() { return level; }
    @Override public void setLevel(int level) { this.level = level; }
    /**
     * Always succeeds and fires no PlayerTeleportEvent, unlike CraftBukkit.
     */
    @Override public boolean teleport(Location location) { this.location = location; return true; }
    @Override public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }
    @Override public void hidePlayer(Player player) { hidden.add(player.getUniqueId()); }
    @Override public void showPlayer(Player player) { hidden.remove(player.getUniqueId()); }
    @Override public boolean canSee(Player player) { return !hidden.contains(player.getUniqueId()); }
    /**
     * Only records the inventory's name; CraftBukkit opens a container window for the player.
     */
    @Override public void openInventory(Inventory inventory) { receive("inventory: " + inventory.getName()); }

    // Records the kick, then the player quits as by server.quit (with the quit event).
    @Override public void kickPlayer(String reason) {
        // No PlayerKickEvent fires first, as it does in CraftBukkit.
        receive("kicked: " + reason);
        server.quit(name);
    }

    @Override public <T extends Entity> T launchProjectile(Class<? extends T> type, Vector velocity) {
        // Only arrows can be launched here; CraftBukkit also launches snowballs, eggs and other
        // projectiles.
        if (!type.isAssignableFrom(CraftArrow.class)) throw new IllegalArgumentException("Cannot launch " + type);
        CraftArrow arrow = new CraftArrow(getLocation(), velocity);
        arrow.getHandle().fromPlayer = 1;
        return type.cast(arrow);
    }

    @Override public String toString() { return "CraftPlayer{name=" + name + "}"; }
}
