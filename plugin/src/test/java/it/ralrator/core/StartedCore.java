package it.ralrator.core;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import it.ralrator.core.entities.player.CorePlayer;
import standin.StandInServer;

// Core enabled in the stand-in server, as the server loads it from its plugin.yml.
abstract class StartedCore {

	@TempDir
	Path root;
	StandInServer server;
	Main core;

	@BeforeEach
	void start() throws Exception {
		// JUnit supplies a new temporary folder per test, so no files survive from one test to the
		// next.
		server = new StandInServer(root.toFile());
		// The plugin is loaded through the test class loader, which makes it the same Main class
		// the tests use for its static managers.
		core = (Main) server.load(getClass().getClassLoader());
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	List<String> console() {
		return server.getConsoleSender().getReceived();
	}

	/**
	 * Each call loads from disk again, so later writes by the plugin are seen.
	 */
	YamlConfiguration yml(String path) {
		return YamlConfiguration.loadConfiguration(new File(core.getDataFolder(), path));
	}

	CraftPlayer join(String name) {
		return server.join(name, "127.0.0.1");
	}

	CorePlayer corePlayer(CraftPlayer player) {
		return Main.playerManager.getCorePlayer(player);
	}
}
