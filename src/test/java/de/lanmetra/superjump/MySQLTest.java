/*
 * Plays a short game with MySQL stats switched on and checks the per-UUID rows of the Stats table
 * as players join, fall, win and rejoin. It also checks the /stats output, the SQLStats helpers on
 * unknown UUIDs, and that shutdown closes the connection.
 */
package de.lanmetra.superjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.lanmetra.superjump.utils.SQLStats;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Stats in the MariaDB of this machine (test database); each test goes on from the one before. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MySQLTest extends ServerTest
{
	@BeforeClass
	public static void setUp() throws Exception
	{
		try(Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", ""))
		{
			// Dropping the table first lets the first test check that enabling creates it empty.
			con.createStatement().executeUpdate("DROP TABLE IF EXISTS Stats");
		}
		// A 2-second lobby and a 1-second freeze let the game begin after a few seconds of ticks.
		// DeathHeight -10 lets Alice walk at y 0, while Bob's move to y -20 counts as a fall.
		start("Config:\n  LobbyTime: 2\n  NoMoveTime: 1\n  DeathHeight: -10\n  MySQL: true\n"
				+ "MySQL:\n  Host: localhost\n  Port: 3306\n  Name: test\n  User: root\n  Password: ''\n");
	}

	/** FAILS WINS GAMES of the row, and how many rows the table has. */
	private static String stats(String uuid) throws Exception
	{
		// The subquery adds the table's row count to the row, so the same string also catches
		// duplicate rows.
		ResultSet rs = SuperJump.mysql.query("SELECT FAILS, WINS, GAMES, (SELECT COUNT(*) FROM Stats) FROM Stats WHERE UUID = '" + uuid + "'");
		return rs.next() ? rs.getInt(1) + " " + rs.getInt(2) + " " + rs.getInt(3) + " of " + rs.getInt(4) : "no row";
	}

	@Test
	public void a_startCreatesTheTableAndJoinsGetARow() throws Exception
	{
		ResultSet rs = SuperJump.mysql.query("SELECT COUNT(*) FROM Stats");
		assertTrue(rs.next());
		assertEquals(0, rs.getInt(1));
		run("join Alice", "join Bob");
		assertEquals("0 0 0 of 2", stats(SuperJump.player1.getUniqueId().toString()));
	}

	@Test
	public void b_theGameCountsGamesFailsAndWins() throws Exception
	{
		tick(23 * 4);
		run("move Bob 5 -20 5", "setblock 0 -1 0 41", "move Alice 1 0 1");
		// Alice, as player1, won with 0 fails, 1 win and 1 game; Bob, as player2, fell with 1
		// fail, 0 wins and 1 game.
		assertEquals("0 1 1 of 2", stats(SuperJump.player1.getUniqueId().toString()));
		assertEquals("1 0 1 of 2", stats(SuperJump.player2.getUniqueId().toString()));
	}

	@Test
	public void c_statsShowsTheSendersRow() throws Exception
	{
		assertTrue(run("Alice /stats").contains("[Alice] §bWins§c: §e1\n[Alice] §bGames§c: §e1\n"));
		String bob = run("Bob /stats Alice");
		assertTrue(bob.contains("[Bob] §e[]§3========== §8| §6Stats von Bob §8| §3==========§e[]"));
		assertTrue(bob.contains("[Bob] §bFails§c: §e1\n[Bob] §bWins§c: §e0\n"));
	}

	@Test
	public void d_aPlayerWhoJoinsAgainKeepsOneRow() throws Exception
	{
		run("join Carl", "quit Carl", "join Carl");
		// Carl is now player2: his rejoin keeps his single zero row, and the table grows from 2 to
		// 3 rows.
		assertEquals("0 0 0 of 3", stats(SuperJump.player2.getUniqueId().toString()));
	}

	@Test
	public void e_setAddAndRemoveCreateTheRowFirst() throws Exception
	{
		SQLStats.setFails("f", 5);
		SQLStats.addFails("f", 2);
		SQLStats.removeFails("f", 3);
		SQLStats.addWins("w", 5);
		SQLStats.removeWins("w", 1);
		SQLStats.setWins("w", 7);
		SQLStats.removeGames("g", 1);
		SQLStats.addGames("g", 4);
		// Each helper first makes a zero row. f gets 5 + 2 - 3 = 4 fails, w ends at the set 7
		// wins, and g gets -1 + 4 = 3 games; with Alice, Bob and Carl that makes 6 rows.
		assertEquals("4 0 0 of 6", stats("f"));
		assertEquals("0 7 0 of 6", stats("w"));
		assertEquals("0 0 3 of 6", stats("g"));
		SQLStats.setGames("g", 2);
		assertEquals(2, (int) SQLStats.getGames("g"));
	}

	@Test
	public void f_shutdownClosesTheConnection() throws Exception
	{
		assertTrue(tick(23 * 11).endsWith("Server stopped\n"));
		assertNull(SuperJump.mysql.query("SELECT 1"));
	}
}
