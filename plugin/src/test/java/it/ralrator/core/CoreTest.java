/*
 * Checks the plugin's life cycle against the running server. It covers the defaults written on
 * enable, CorePlayer bookkeeping on join and quit, and the per-player config and language files.
 * It also covers the address check on join and language registration.
 */
package it.ralrator.core;

import static org.junit.jupiter.api.Assertions.*;

import it.ralrator.core.configs.Config;
import it.ralrator.core.language.Language;
import it.ralrator.core.language.LanguageManager;

import java.io.File;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class CoreTest extends StartedCore {

	/**
	 * The only thing a player refused by the address check receives.
	 */
	static final List<String> KICKED = List.of("kicked: You are not allowed on the server.");

	@Test
	void enableWritesTheDefaultsAndDisableLetsPlayersGo() {
		assertTrue(console().contains("[Core] enabled."));
		assertTrue(yml("config.yml").getBoolean("per_player_config"));
		assertEquals("%player_uuid%", yml("config.yml").getString("player_config_file_name"));
		// The fourth entry of default_player_config, read as name, type and placeholder.
		assertEquals("player_port: int, %player_port%", yml("config.yml").getList("default_player_config").get(3));
		assertEquals("You are not allowed on the server.", yml("addresses.yml").getString("messages.not_allowed"));

		CraftPlayer alice = join("Alice");
		// Disabling must empty the online list; enabling again must rebuild the CorePlayer for a
		// player who stayed connected.
		server.getPluginManager().disablePlugin(core);
		assertTrue(console().contains("[Core] disabled."));
		assertTrue(Main.playerManager.getOnlinePlayers().isEmpty());

		server.getPluginManager().enablePlugin(core);
		assertSame(alice, corePlayer(alice).getPlayer());
	}

	@Test
	void everyOnlinePlayerHasACorePlayerAndALanguageFile() {
		CraftPlayer alice = join("Alice"), bob = join("Bob");
		assertEquals(2, Main.playerManager.getOnlinePlayers().size());
		assertSame(bob, corePlayer(bob).getPlayer());
		// Language files go under players/, while the per-player config checked below goes under
		// player/.
		assertEquals("english", yml("players/" + alice.getUniqueId() + ".yml").getString("language"));

		server.quit("Alice");
		assertNull(corePlayer(alice));
		assertEquals(1, Main.playerManager.getOnlinePlayers().size());
	}

	@Test
	void perPlayerConfigIsRebuiltOnEveryJoinWhileTheLanguageStays() {
		CraftPlayer alice = join("Alice");
		String uuid = alice.getUniqueId().toString();
		int port = alice.getAddress().getPort();
		// The per-player config under player/ is named after the UUID, as player_config_file_name
		// gives, and holds the join's name, UUID, address and port.
		assertEquals("Alice", yml("player/" + uuid + ".yml").getString("player_name"));
		assertEquals(uuid, yml("player/" + uuid + ".yml").getString("player_uuid"));
		assertEquals("127.0.0.1", yml("player/" + uuid + ".yml").getString("player_address"));
		assertEquals(port, yml("player/" + uuid + ".yml").get("player_port"));
		assertEquals("127.0.0.1:" + port, yml("player/" + uuid + ".yml").getString("player_full_address"));
		// setLanguage returns the language it set.
		assertEquals("italian", corePlayer(alice).setLanguage("italian"));

		// Rejoining gives a new port, and the per-player file must show it, while the language
		// kept in players/ stays italian.
		server.quit("Alice");
		CraftPlayer again = join("Alice");
		assertNotEquals(port, again.getAddress().getPort());
		assertEquals(again.getAddress().getPort(), yml("player/" + uuid + ".yml").get("player_port"));
		assertEquals("italian", yml("players/" + uuid + ".yml").getString("language"));
		assertEquals("italian", corePlayer(again).getLanguage());
	}

	@Test
	void addressCheckKicksListedPlayersFromAnotherAddress() {
		Config addresses = Main.configsManager.getConfig("addresses");
		// The addresses config maps a player name to the only address it may join from.
		addresses.set("Alice", "127.0.0.2");
		addresses.set("Carol", "nowhere.invalid");

		// A listed player joining from another address is kicked and is no longer online; the same
		// name from the listed address and an unlisted name both pass.
		assertEquals(KICKED, join("Alice").getReceived());
		assertNull(server.getPlayer("Alice"));
		assertEquals(List.of(), server.join("Alice", "127.0.0.2").getReceived());
		assertEquals(List.of(), join("Bob").getReceived());
		// A listed address that can't be resolved never matches, so that player is kicked too.
		assertEquals(KICKED, join("Carol").getReceived());
	}

	@Test
	void languagesAreFilesUnderLanguages() {
		LanguageManager languages = new LanguageManager(Main.configsManager);
		// A language default is written to languages/<name>.yml by generateConfig.
		Language italian = languages.registerLanguage("italian");
		italian.addDefault("greeting", "Ciao <b>amico</b>");
		italian.generateConfig();

		// Registering a name twice returns the same Language object, and its strings come back
		// with markup untouched.
		assertSame(italian, languages.registerLanguage("italian"));
		assertTrue(new File(core.getDataFolder(), "languages/italian.yml").isFile());
		assertEquals("Ciao <b>amico</b>", languages.getString("italian", "greeting"));
	}
}
