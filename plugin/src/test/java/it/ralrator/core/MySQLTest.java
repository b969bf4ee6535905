package it.ralrator.core;

import static org.junit.jupiter.api.Assertions.*;

import it.ralrator.core.database.mysql.ConnectionInfo;
import it.ralrator.core.database.mysql.MySQL;
import it.ralrator.core.database.mysql.Query;
import it.ralrator.core.database.mysql.Result;
import it.ralrator.core.database.mysql.ValueType;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MySQLTest {

	/**
	 * Shared by every test, so the connection-count test also checks that one MySQL object reuses
	 * its connection.
	 */
	static final MySQL mysql = new MySQL(new ConnectionInfo("127.0.0.1", 3306, "test", "root", ""));

	@BeforeAll
	static void settingsTable() throws Exception {
		// The table layout comes from settings.sql on the test classpath; the table is dropped
		// first, so each run starts with the same three rows.
		String schema = new String(MySQLTest.class.getResourceAsStream("/settings.sql").readAllBytes());
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test?user=root");
				Statement statement = connection.createStatement()) {
			statement.execute("DROP TABLE IF EXISTS `settings`");
			statement.execute(schema);
			// Two keys start with "motd", which the LIKE patterns below rely on.
			statement.execute("INSERT INTO `settings` VALUES ('motd', 'Welcome'), ('max_players', '20'), ('motd_color', 'gold')");
		}
	}

	/**
	 * Joins the value column of every row with commas, so ("Welcome", "gold") becomes
	 * "Welcome,gold".
	 */
	static String values(Result result) throws Exception {
		ResultSet rows = result.getResultSet();
		String values = "";
		while (rows.next()) values += (values.isEmpty() ? "" : ",") + rows.getString("value");
		return values;
	}

	/**
	 * Threads_connected counts the server's open connections, including the one opened here.
	 */
	static int connections() throws Exception {
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test?user=root");
				ResultSet status = connection.createStatement().executeQuery("SHOW STATUS LIKE 'Threads_connected'")) {
			status.next();
			return status.getInt(2);
		}
	}

	@Test
	void getReadsTheMatchingRows() throws Exception {
		// The value "motd%" matches motd and motd_color, giving Welcome and gold.
		Query query = new Query(new String[] { "key" }, new Query.Value[] { new Query.Value(ValueType.STRING, "motd%") });
		assertEquals("Welcome,gold", values(mysql.get(query)));
		// Both conditions must hold: only motd_color also has a value starting with "g".
		Query both = new Query(new String[] { "key", "value" }, new Query.Value[] { new Query.Value(ValueType.STRING, "motd%"), new Query.Value(ValueType.STRING, "g%") });
		assertEquals("gold", values(mysql.get(both)));
	}

	@Test
	void getWithoutWhereHonoursTheLimits() throws Exception {
		// Without WHERE all three rows come back; the expected order is max_players, motd,
		// motd_color.
		assertEquals("20,Welcome,gold", values(mysql.get(new Query(null, null))));
		// Limits 1 and 1 skip one row and return one, leaving Welcome; a min of -1 with max 2
		// returns the first two.
		assertEquals("Welcome", values(mysql.get(new Query(null, null, 1, 1))));
		assertEquals("20,Welcome", values(mysql.get(new Query(null, null, -1, 2))));

		// Three more gets may raise the count by at most one, the connection opened by the first
		// of them.
		int before = connections();
		for (int i = 0; i < 3; i++) mysql.get(new Query(null, null));
		assertTrue(connections() - before <= 1, "one connection serves every get");
	}
}
