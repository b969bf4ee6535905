package it.ralrator.core.entities.player;

import it.Seba4316.Utilities.Strings;
import it.ralrator.core.Main;
import it.ralrator.core.configs.Config;
import it.ralrator.core.configs.ConfigValue;
import it.ralrator.core.language.LanguageManager;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.EntityArrow;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.apache.commons.lang3.StringEscapeUtils;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

/**
 * Wraps a Bukkit player with a YAML config named by its UUID in "players", plus custom info that
 * is kept in memory only.
 */
public class CorePlayer {
	
	private Player player;
	private String name; //Different from displayName!
	private String language;
	private Config config;
	/**
	 * Never saved; it is lost along with this object.
	 */
	private HashMap<String, Object> customInfo;
	
	public CorePlayer(Player player) {
		this.player = player;
		this.name = player.getName();
		
		// Configure configs file.
		this.config = Main.configsManager.registerConfig("players", player.getUniqueId().toString());
		// Used only when the file is new; an existing file keeps its language.
		this.config.addDefault("language", "english", ConfigValue.Type.STRING); //Not setting nothing == english.
		// Must run before the language is read, because it loads the file.
		this.config.generateConfigs();
		
		//Getting his language.
		this.language = config.getString("language");
		
		customInfo = new HashMap<String, Object>();
		
	}
	
	public CorePlayer(UUID uuid) {
		// The config comes from the resolved player's own UUID.
		this(Main.playerManager.getPlayer(uuid));
	}
	
	/**
	 * Same steps as CorePlayer(Player), except the config is named by the given uuid.
	 */
	public CorePlayer(UUID uuid, LanguageManager languageManager) {
		this.player = Main.playerManager.getPlayer(uuid);
		this.name = player.getName();
		// Configure configs file.
		this.config = Main.configsManager.registerConfig("players", uuid.toString());
		this.config.addDefault("language", "english", ConfigValue.Type.STRING); //Not setting nothing == english.
		this.config.generateConfigs();
		
		//Getting his language.
		this.language = this.config.getString("language");
		
		customInfo = new HashMap<String, Object>();
	}
	/*
	 * Get the bukkit player object.
	 */
	public Player getPlayer() {
		return this.player;
	}
	/*
	 * Get player config data.
	 */
	public Config getConfig() {
		return this.config;
	}
	/*
	 * This is the same as the .getName from player, but it's different from the display name.
	 */
	public String getName() {
		return this.name;
	}
	/*
	 * Get player display name.
	 */
	public String getDisplayName() {
		return player.getDisplayName();
	}
	/*
	 * Set player display name.
	 * 
	 * @param String name
	 * 
	 * @return String new display name
	 */
	public String setDisplayName(String displayName) {
		player.setDisplayName(displayName);
		return player.getDisplayName();
	}
	/*
	 * Get player custom name.
	 * 
	 * @return String player custom name
	 */
	public String getCustomName() {
		return player.getCustomName();
	}
	/*
	 * Set player custom name.
	 * 
	 * @param String name
	 * 
	 * @return String new custom name name
	 */
	public String setCustomName(String customName) {
		player.setCustomName(customName);
		return player.getCustomName();
	}
	/*
	 * Get /playerlist PlayerListName
	 */
	public String getPlayerListName() {
		return player.getPlayerListName();
	}
	/*
	 * Set /playerslist PlayerListName
	 * 
	 * @param String PlayerListName
	 * 
	 * @return new /playerlist PlayerListName set.
	 */
	public String setPlayerListName(String playerListName) {
		player.setPlayerListName(playerListName);
		return player.getPlayerListName();
	}
	/*
	 * Get player language.
	 * 
	 */
	public String getLanguage() {
		// Cached when the object was built or by setLanguage, so edits made to the file elsewhere
		// are not seen. Null if the file has no language key.
		return language;
	}
	/*
	 * Set player language.
	 * 
	 * @param String language
	 * 
	 * @return String new language
	 */
	public String setLanguage(String language) {
		//Save to config.
		this.config.set("language", language);
		//Keep language in memory for getLanguage();
		this.language = language;
		
		// Returns the argument as given. The file holds its HTML escaped form, which
		// Config.getString turns back.
		return language;
	}
	/*
	 * Get player connection address (ip/host)
	 */
	public InetSocketAddress getAddress(){
		return player.getAddress();
	}
	/*
	 * Kick the player with a reason.
	 * 
	 * @param String reason
	 */
	public void kick(String reason) {
		player.kickPlayer(reason);
	}
	/*
	 * Kick the player with a reason.
	 * 
	 * @param String reason
	 * @param boolean color
	 * 
	 */
	public void kick(String reason, boolean colors) {
		if(colors) {
			// Colors are converted only on request; the plain kick sends '&' codes as typed.
			reason = Strings.spigotColorFormatter(reason);
		}
		player.kickPlayer(reason);
	}
	/*
	 * Get player universal unique id.
	 * 
	 * @return UUID
	 */
	public UUID getUUID() {
		return player.getUniqueId();
	}
	/*
	 * Get player universal unique id.
	 * 
	 * @return UUID
	 */
	public UUID getUuid() {
		return player.getUniqueId();
	}
	/*
	 * Get player universal unique id.
	 * 
	 * @return UUID
	 */
	public UUID getUniqueId() {
		return player.getUniqueId();
	}
	/*
	 * Get player universal unique id.
	 * 
	 * @return UUID
	 */
	@Deprecated //Use getUUID() or getUniqueId() instead
	public UUID getUniqueID() {
		return player.getUniqueId();
	}
	/*
	 * Set player custom info.
	 */
	public Object setCustomInfo(String key, Object value) {
		customInfo.put(key, value);
		// Returns the value now stored, which is the one just put.
		return getCustomInfo(key);
	}
	/*
	 * Get player custom info.
	 */
	public Object getCustomInfo(String key) {
		// Null for keys never set.
		return customInfo.get(key);
	}
	/*
	 * Get Player Ping
	 */
	public int getPing() {
		try {
		
			// The cast ties this to the v1_8_R3 server classes. A caught failure gives 0, the same
			// as a real ping of 0.
			return ((CraftPlayer)player).getHandle().ping;
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	/*
	 * Get Player ping difference.
	 * 
	 * @param CorePlayer
	 * 
	 * @return ping difference.
	 */
	public int getPingDifference(CorePlayer corePlayer) {
		try {
			// Never negative: pings of 120 and 45 give 75.
			return Math.abs(getPing() - corePlayer.getPing());
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	/*
	 * Send message to the player.
	 * 
	 * @param String message.
	 */
	public void sendMessage(String message) {
		player.sendMessage(message);
	}
	/*
	 * Send message to the player.
	 * 
	 * @param String message.
	 * @param boolean color
	 */
	public void sendMessage(String message, boolean colors) {
		if(colors) {
			message = Strings.spigotColorFormatter(message);
		}
		player.sendMessage(message);
	}
	/*
	 * Get the player actual exp. (Exp while using with command /xp).
	 * 
	 * @return float actual exp.
	 */
	public float getExp() {
		return player.getExp();
	}
	/*
	 * Set the player actual exp. (Exp while using with command /xp).
	 * Range: 0-1
	 * 
	 * @param float exp
	 * 
	 * @return float exp setted.
	 */
	public float setExp(float exp) {
		player.setExp(exp);
		return exp;
	}
	/*
	 * Add the player actual exp. (Exp while using with command /xp).
	 * Range: 0-1
	 * 
	 * @param float exp
	 * 
	 * @return float exp added.
	 */
	public float addExp(float exp) {
		// The sum is passed on unchecked, so the caller keeps it within 0-1; 0.8 plus 0.5 would
		// pass 1.3.
		setExp(getExp()+exp);
		// Returns the amount added, not the new value, unlike addLevel.
		return exp;
	}
	/*
	 * Remove the player actual exp. (Exp while using with command /xp).
	 * Range: 0-1
	 * 
	 * @param float exp
	 * 
	 * @return float exp removed.
	 */
	public float removeExp(float exp) {
		setExp(getExp()-exp);
		return exp;
	}
	/*
	 * Get the player actual level.
	 * 
	 * @return int actual level.
	 */
	public int getLevel() {
		return player.getLevel();
	}
	/*
	 * Set the player level.
	 * 
	 * @return int level setted.
	 */
	public int setLevel(int level) {
		player.setLevel(level);
		return level;
	}
	/*
	 * Add the player actual level.
	 * 
	 * @return int new level.
	 */
	public int addLevel(int level) {
		// Returns the new level; a negative argument lowers it.
		setLevel(getLevel()+level);
		return getLevel();
	}
	/*
	 * Remove the player actual level.
	 * 
	 * @return int new level.
	 */
	public int removeLevel(int level) {
		// At level 10, removeLevel(3) gives 7.
		setLevel(getLevel()-level);
		return getLevel();
	}
	/*
	 * Send an ACTION MESSAGE (Shown under hotbar).
	 * 
	 * @param String message.
	 */
	public void sendActionText(String message) {
		// Position byte 2 puts the text in the action bar; 0 would be a normal chat line.
		PacketPlayOutChat packet = new PacketPlayOutChat(new ChatComponentText(message), (byte)2);
		((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
	}
	public void sendActionText(String message, boolean color) {
		if(color) {
			message = Strings.spigotColorFormatter(message);
		}
		// The text is sent as it is, not parsed as JSON, so '§' codes from the formatter show as
		// colors.
		PacketPlayOutChat packet = new PacketPlayOutChat(new ChatComponentText(message), (byte)2);
		((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
	}
	/*
	 * Send a title to the player with the timings (time is in ticks).
	 * 
	 * @param String title
	 * @param int fadeIn
	 * @param int showing
	 * @param int fadeOut
	 */
	public void sendTitle(String text, int fadeIn, int showTime, int fadeOut) {
	    // Colors are always converted here. The text is then JSON escaped, so quotes cannot break
	    // the {"text":...} object: He said "hi" becomes {"text":"He said \"hi\""}.
	    IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + StringEscapeUtils.escapeJson(Strings.spigotColorFormatter(text)) + "\"}");
	    PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
	    // Sent after the title. Times are in ticks, 20 per second, so 10, 70, 20 shows the title
	    // for 3.5 s between its fades.
	    PacketPlayOutTitle length = new PacketPlayOutTitle(fadeIn, showTime, fadeOut);
	    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(title);
	    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(length);
	}
	/*
	 * Send a subtitle to the player with the timings (time is in ticks).
	 * 
	 * @param String title
	 * @param int fadeIn
	 * @param int showing
	 * @param int fadeOut
	 */
	public void sendSubtitle(String text, int fadeIn, int showTime, int fadeOut) {
	    // Same steps as sendTitle, but with the SUBTITLE action.
	    IChatBaseComponent chatSubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + StringEscapeUtils.escapeJson(Strings.spigotColorFormatter(text)) + "\"}");
	    PacketPlayOutTitle subtitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, chatSubtitle);
	    PacketPlayOutTitle length = new PacketPlayOutTitle(fadeIn, showTime, fadeOut);
	    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(subtitle);
	    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(length);
	}
	/*
	 * Get the world information of the player.
	 * 
	 * @return World
	 */
	public World getWorld() {
		return player.getWorld();
	}
	/*
	 * Get the location (X,Y,Z) of the player.
	 * 
	 * @return Location
	 */
	public Location getLocation() {
		return player.getLocation();
	}
	/*
	 * Teleport the player to a location. (Using location)
	 * 
	 * @param Location where to teleport
	 * 
	 * @return return location teleported.
	 */
	public Location teleport(Location location) {
		player.teleport(location);
		// Returns the target even if the teleport was refused; Bukkit's boolean result is not
		// passed on.
		return location;
	}
	/*
	 * Teleport the player to a location. (Using entity)
	 * 
	 * @param Entity where to teleport.
	 * 
	 * @return Entity teleported.
	 */
	public Entity teleport(Entity entity) {
		player.teleport(entity);
		return entity;
	}
	/*
	 * Teleport the player to a location. (Using Player)
	 * 
	 * @param Player where to teleport
	 * 
	 * @return Player teleported
	 */
	public Player teleport(Player player) {
		// Uses the other player's location at the moment of the call; they are not followed
		// afterwards.
		this.player.teleport(player.getLocation());
		return player;
	}
	/*
	 * Teleport the player to a location. (Using CorePlayer)
	 * 
	 * @param CorePlayer where to teleport
	 * 
	 * @return CorePlayer teleported
	 */
	public CorePlayer teleport(CorePlayer corePlayer) {
		// Goes through teleport(Location), with the same return rule.
		teleport(corePlayer.getLocation());
		return corePlayer;
	}
	/*
	 * Launch a projectile by the player.
	 * 
	 * @param Vector direction (Where to).
	 * @param boolean ArrowPickupStatus
	 * 
	 * @return EntityArrow
	 */
	public EntityArrow launchProjectile(Vector direction, boolean arrowPickupStatus){
		// The cast ties this to v1_8_R3. fromPlayer 1 lets players pick the arrow up; 0 does not.
		EntityArrow arrow = ((CraftArrow)(player.launchProjectile(Arrow.class , direction))).getHandle();
		if(arrowPickupStatus){
			arrow.fromPlayer = 1;
		}else{
			arrow.fromPlayer = 0;
		}
		return arrow;
	}
	/*
	 * Hide a CorePlayer from another CorePlayer.
	 * 
	 * @param CorePlayer toBeHidden
	 */
	public void hidePlayer(CorePlayer toBeHidden) {
		// Only this player stops seeing toBeHidden; toBeHidden can still see this player.
		player.hidePlayer(toBeHidden.getPlayer());
	}
	/*
	 * Hide a CorePlayer from another bukkit player.
	 * 
	 * @param Player toBeHidden
	 */
	public void hidePlayer(Player toBeHidden) {
		player.hidePlayer(toBeHidden);
	}
	/*
	 * Show a CorePlayer from another CorePlayer.
	 * 
	 * @param CorePlayer toBeShown
	 */
	public void showPlayer(CorePlayer toBeShown) {
		// Undoes hidePlayer for this pair only.
		player.showPlayer(toBeShown.getPlayer());
	}
	/*
	 * Show a CorePlayer from another bukkit player.
	 * 
	 * @param Player toBeShown
	 */
	public void showPlayer(Player toBeShown) {
		player.showPlayer(toBeShown);
	}
	/*
	 * Open an inventory to the player.
	 * 
	 * @param Inventory
	 */
	public void openInventory(Inventory inventory) {
		// Takes a Bukkit inventory; the Inventory wrapper passes its own Bukkit inventory here.
		player.openInventory(inventory);
	}
}
