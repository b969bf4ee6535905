package it.ralrator.core.entities.player;

import it.Seba4316.Utilities.Strings;
import it.ralrator.core.Main;
import it.ralrator.core.configs.Config;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.EntityArrow;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class CorePlayer {

	private Player player;
	private String name;
	private Config config;
	private HashMap<String, Object> customInfo;

	public CorePlayer(Player player) {
		this.player = player;

		name = player.getName();

		config = Main.configsManager.getConfig("players", player.getUniqueId().toString());

		customInfo = new HashMap<String, Object>();
	}

	public CorePlayer(UUID uuid) {
		player = Main.playerManager.getPlayer(uuid);
		name = player.getName();
		customInfo = new HashMap<String, Object>();
	}

	public Player getPlayer() {
		return player;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return player.getDisplayName();
	}

	public String setDisplayName(String displayName) {
		player.setDisplayName(displayName);
		return player.getDisplayName();
	}

	public String getCustomName() {
		return player.getCustomName();
	}

	public String setCustomName(String customName) {
		player.setCustomName(customName);
		return player.getCustomName();
	}

	public String getPlayerListName() {
		return player.getPlayerListName();
	}

	public String setPlayerListName(String playerListName) {
		player.setPlayerListName(playerListName);
		return player.getPlayerListName();
	}

	public Config getConfig() {
		return config;
	}

	public InetSocketAddress getAddress() {
		return player.getAddress();
	}

	public void kick(String reason) {
		player.kickPlayer(reason);
	}

	public void kick(String reason, boolean colors) {
		if (colors == true) {
			reason = Strings.spigotRemoveColors(reason);
		}
		player.kickPlayer(reason);
	}

	public UUID getUUID() {
		return player.getUniqueId();
	}

	public UUID getUuid() {
		return player.getUniqueId();
	}

	public UUID getUniqueId() {
		return player.getUniqueId();
	}

	/**
	 * Use getUUID(); instead.
	 */
	@Deprecated
	public UUID getUniqueID() {
		return player.getUniqueId();
	}

	public Object setCustomInfo(String key, Object value) {
		customInfo.put(key, value);

		return getCustomInfo(key);
	}

	public Object getCustomInfo(String key) {
		return customInfo.get(key);
	}

	public int getPing() {
		try {
			return ((CraftPlayer) player).getHandle().ping;
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public int getPingDifference(CorePlayer corePlayer) {
		try {
			return Math.abs(this.getPing() - corePlayer.getPing());
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public void sendMessage(String message) {
		player.sendMessage(message);
	}

	public void sendMessage(String message, boolean colors) {
		if (colors == true) {
			message = Strings.spigotColorFormatter(message);
		}

		player.sendMessage(message);
	}

	public float getExp() {
		return player.getExp();
	}

	public float setExp(float exp) {
		player.setExp(exp);
		return exp;
	}

	public float addExp(float exp) {
		this.setExp(this.getExp() + exp);
		return exp;
	}

	public float removeExp(float exp) {
		this.setExp(this.getExp() - exp);
		return exp;
	}

	public int getLevel() {
		return player.getLevel();
	}

	public int setLevel(int level) {
		player.setLevel(level);
		return level;
	}

	public int addLevel(int level) {
		this.setLevel(this.getLevel() + level);
		return getLevel();
	}

	public int removeLevel(int level) {
		this.setLevel(this.getLevel() - level);
		return getLevel();
	}

	public void sendActionText(String message) {
		PacketPlayOutChat packet = new PacketPlayOutChat(new ChatComponentText(message), (byte) 2);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}

	public void sendActionText(String message, boolean color) {
		if (color == true) {
			message = Strings.spigotColorFormatter(message);
		}

		PacketPlayOutChat packet = new PacketPlayOutChat(new ChatComponentText(message), (byte) 2);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}

	public void sendTitle(String text, int fadeIn, int showTime, int fadeOut) {
		IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a(Strings.spigotColorFormatter(text));
		PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
		PacketPlayOutTitle length = new PacketPlayOutTitle(fadeIn, showTime, fadeOut);

		((CraftPlayer) player).getHandle().playerConnection.sendPacket(title);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(length);
	}

	public void sendSubtitle(String text, int fadeIn, int showTime, int fadeOut) {
		IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a(Strings.spigotColorFormatter(text));
		PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, chatTitle);
		PacketPlayOutTitle length = new PacketPlayOutTitle(fadeIn, showTime, fadeOut);

		((CraftPlayer) player).getHandle().playerConnection.sendPacket(title);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(length);
	}

	public World getWorld() {
		return player.getWorld();
	}

	public Location getLocation() {
		return player.getLocation();
	}

	public Location teleport(Location location) {
		player.teleport(location);
		return location;
	}

	public Entity teleport(Entity entity) {
		player.teleport(entity);
		return entity;
	}

	public Player teleport(Player player) {
		this.player.teleport(player.getLocation());
		return player;
	}

	public CorePlayer teleport(CorePlayer corePlayer) {
		player.teleport(corePlayer.getLocation());
		return corePlayer;
	}

	@SuppressWarnings({ "deprecation", "unused" })
	public EntityArrow launchProjectile(Vector direction, boolean arrowPickupStatus) {
		EntityArrow entityArrow = ((CraftArrow) (Object) player.launchProjectile(Arrow.class, direction)).getHandle();

		if (arrowPickupStatus == true) {
			entityArrow.fromPlayer = 1;
		} else {
			entityArrow.fromPlayer = 0;
		}

		return entityArrow;
	}

	public void hidePlayer(CorePlayer toBeHidden) {
		player.hidePlayer(toBeHidden.getPlayer());
	}

	public void hidePlayer(Player toBeHidden) {
		player.hidePlayer(toBeHidden);
	}

	public void showPlayer(CorePlayer toBeShown) {
		player.showPlayer(toBeShown.getPlayer());
	}

	public void showPlayer(Player toBeShown) {
		player.showPlayer(toBeShown);
	}

}
