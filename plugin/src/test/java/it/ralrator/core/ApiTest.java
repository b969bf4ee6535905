/*
 * Exercises the public API of the running Core: typed and escaped config values, CorePlayer
 * actions checked against what the CraftPlayer recorded, and repeating schedulers. Each test reads
 * results either through the API or straight from the YAML written under the data folder.
 */
package it.ralrator.core;

import static org.junit.jupiter.api.Assertions.*;

import it.ralrator.core.configs.Config;
import it.ralrator.core.configs.ConfigValue;
import it.ralrator.core.entities.player.CorePlayer;
import it.ralrator.core.scheduler.Schedulers;
import it.ralrator.core.schedulers.SchedulerManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class ApiTest extends StartedCore {

	@Test
	void configKeepsTypedValuesEscapedStringsAndLocations() {
		World world = Bukkit.getServer().getWorld("world");
		Config config = Main.configsManager.registerConfig("data", "test");
		// The default is given as the text "3" with type INT and must reach the file as the
		// integer 3, which the next line checks.
		config.addDefault("count", "3", ConfigValue.Type.INT);
		config.addDefault("ratio", 0.5, ConfigValue.Type.DOUBLE);
		config.addDefault("names", List.of("a", "b"), ConfigValue.Type.LIST);
		config.addDefault("spawn", new Location(world, 1, 2, 3, 90, 45), ConfigValue.Type.LOCATION);
		config.generateConfigs();

		// yml reloads the file from disk, so these checks see what was written, not a cached
		// value.
		assertEquals(3, yml("data/test.yml").get("count"));
		assertEquals(0.5, config.getDouble("ratio"));
		assertEquals(List.of("a", "b"), config.getList("names"));
		assertEquals(new Location(world, 1, 2, 3, 90, 45), config.getLocation("spawn"));

		// On disk &, < and > become entities; reading through the API turns them back, and <br>
		// becomes a newline.
		config.set("text", "Tom & <Jerry><br>second line");
		assertEquals("Tom &amp; &lt;Jerry&gt;&lt;br&gt;second line", yml("data/test.yml").getString("text"));
		assertEquals("Tom & <Jerry>\nsecond line", config.getString("text"));

		// unsetLocation must remove the stored coordinate keys such as spawn.x, and an unset int
		// reads back as 0.
		config.unsetLocation("spawn");
		config.unset("count");
		assertNull(yml("data/test.yml").get("spawn.x"));
		assertEquals(0, config.getInt("count"));

		// delete then create(false) must recreate the file, with exists tracking both steps.
		assertTrue(config.delete());
		assertFalse(config.exists());
		assertTrue(config.create(false));
		assertTrue(config.exists());
	}

	@Test
	void aDefaultOfTheWrongTypeIsReportedThroughError() {
		// The default 5 is an Integer given with type STRING, so Error must print the mismatch to
		// the console with the plugin name filled in, and generation must go on to the next
		// default.
		Config config = Main.configsManager.registerConfig("wrong");
		config.addDefault("name", 5, ConfigValue.Type.STRING);
		config.addDefault("after", "x", ConfigValue.Type.STRING);
		config.generateConfigs();

		assertTrue(console().contains("[Core] 'name''s vaule is not a String in the config wrong in the plugin Core. The right object type is class java.lang.Integer"), console().toString());
		assertEquals("x", config.getString("after"));
	}

	@Test
	void corePlayerActsOnItsPlayer() {
		CraftPlayer alice = join("Alice"), bob = join("Bob");
		CorePlayer a = corePlayer(alice), b = corePlayer(bob);
		// With true the & codes are coloured; without it the text is sent as given, as the second
		// expected entry shows.
		a.sendMessage("&aHi", true);
		a.sendMessage("&aHi");
		a.sendActionText("&eAction", true);
		a.sendTitle("&aThe \"big\" title", 10, 20, 10);
		a.sendSubtitle("A sub", 1, 2, 3);
		a.kick("&cBye", true);
		// A title sends two packets, the text then the fade-in, stay and fade-out times, and the
		// same holds for a subtitle.
		assertEquals(List.of("message: \u00a7aHi", "message: &aHi", "packet: PacketPlayOutChat{2, \u00a7eAction}",
				"packet: PacketPlayOutTitle{TITLE, \u00a7aThe \"big\" title}", "packet: PacketPlayOutTitle{10, 20, 10}",
				"packet: PacketPlayOutTitle{SUBTITLE, A sub}", "packet: PacketPlayOutTitle{1, 2, 3}", "kicked: \u00a7cBye"), alice.getReceived());

		// 0.25 + 0.5 - 0.25 leaves 0.5; the level calls return the new level, 3 + 2 = 5 and 5 - 1
		// = 4.
		a.setExp(0.25f);
		a.addExp(0.5f);
		a.removeExp(0.25f);
		assertEquals(0.5f, alice.getExp());
		a.setLevel(3);
		assertEquals(5, a.addLevel(2));
		assertEquals(4, a.removeLevel(1));

		// With pings of 80 and 30 the difference must be 50.
		alice.getHandle().ping = 80;
		bob.getHandle().ping = 30;
		assertEquals(50, b.getPingDifference(a));

		b.teleport(new Location(alice.getWorld(), 5, 70, 5, 0, 0));
		a.teleport(b);
		assertEquals(bob.getLocation(), alice.getLocation());

		a.hidePlayer(b);
		assertFalse(alice.canSee(bob));
		a.showPlayer(bob);
		assertTrue(alice.canSee(bob));

		// fromPlayer records whether the launch was tied to the player: 1 for true, 0 for false.
		assertEquals(1, a.launchProjectile(new Vector(0, 1, 0), true).fromPlayer);
		assertEquals(0, a.launchProjectile(new Vector(0, 1, 0), false).fromPlayer);
	}

	@Test
	void schedulersRepeatTasksUntilCancelled() throws Exception {
		// One counter is driven by a named SchedulerManager task and the other by a Schedulers
		// task id, so both ways of cancelling are checked.
		AtomicInteger named = new AtomicInteger(), unnamed = new AtomicInteger();
		SchedulerManager manager = new SchedulerManager(core);
		Schedulers schedulers = new Schedulers(core);
		manager.createAsyncRepeatingScheduler("counter", named::incrementAndGet, 0, 1);
		int task = schedulers.createAsyncRepeatingScheduler(unnamed::incrementAndGet, 0, 1);
		// With a one-tick period, 300 ms must give at least 3 runs.
		Thread.sleep(300);
		manager.cancelScheduler("counter");
		schedulers.cancelTask(task);
		// The 100 ms pause lets a run already under way finish before the counts are taken; the
		// later 200 ms wait proves no run follows the cancel.
		Thread.sleep(100);
		int n = named.get(), u = unnamed.get();
		assertTrue(n >= 3 && u >= 3, n + " " + u);
		Thread.sleep(200);
		assertEquals(n, named.get());
		assertEquals(u, unnamed.get());
	}
}
