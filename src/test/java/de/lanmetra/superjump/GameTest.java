/*
 * Plays one full round with the default configuration, through console lines and scheduler ticks.
 * Alice, an operator, stores the lobby and two start positions, and Bob's join starts the lobby
 * countdown. The arena freeze holds moves and refuses late joins, a fall costs a fail, and
 * stepping onto a gold block wins and leads to a ten-second restart countdown and a shutdown.
 */
package de.lanmetra.superjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One game with MySQL switched off, step by step: each test goes on from the one before. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest extends ServerTest
{
	@BeforeClass
	public static void setUp() throws Exception
	{
		start(null);
	}

	@Test
	public void a_operatorSetsThePositions() throws Exception
	{
		// With Alice alone online, her join already reports that there are too few players.
		assertTrue(run("op Alice", "join Alice").contains("[Alice] §8[§6SuperJump§8] §cEs sind nicht genügend Spieler da!"));
		run("move Alice 0 100 0");
		assertTrue(run("Alice /sj").contains("[Alice] §b- §7/start"));
		assertTrue(run("Alice /sj setlobby").contains("§aDer Lobbyspawn wurde gesetzt!"));
		run("move Alice 10 100 0");
		assertTrue(run("Alice /sj setpos1").contains("§aPosition §e1 §awurde gesetzt!"));
		run("move Alice 20 100 0");
		assertTrue(run("Alice /sj setpos2").contains("§aPosition §e2 §awurde gesetzt!"));
		FileConfiguration locations = YamlConfiguration.loadConfiguration(new File("plugins/SuperJump/locations.yml"));
		assertEquals(100, locations.getDouble("SuperJump.Lobby.Y"), 0);
		assertEquals(10, locations.getDouble("SuperJump.Pos1.X"), 0);
		assertEquals(20, locations.getDouble("SuperJump.Pos2.X"), 0);
		assertEquals("world", locations.getString("SuperJump.Pos2.World"));
		assertEquals("[Alice] §c- /sj | Helplist\n", run("Alice /sj foo"));
		assertTrue(run("Alice /start").contains("§cEs sind nicht genügend Spieler da!"));
		assertTrue(run("Alice /stats").contains("§cMySQL ist nicht aktiviert"));
	}

	@Test
	public void b_playersNeitherStarveNorTakeDamageNorBuild() throws Exception
	{
		// Four ': cancelled' lines split into four parts, since split drops the trailing empty
		// one; a ': not cancelled' line would not match and would leave three.
		assertEquals(4, run("food Alice", "damage Alice", "place Alice", "break Alice").split(": cancelled\n").length);
	}

	@Test
	public void c_lobbyCountdownStartsAtTheSecondPlayer() throws Exception
	{
		assertTrue(run("join Bob").contains("§a>> §eBob §3hat das Spiel betreten"));
		// Bob is expected at the lobby position stored above, not where the server first puts new
		// players.
		assertTrue(run("info Bob").startsWith("Bob: world 0.0 100.0 0.0, health 20.0, food 20, level 0"));
		assertEquals("", run("Bob /sj"));
		assertEquals("MOTD: §aLobby\n", run("ping"));
		tick(1);
		// With the default LobbyTime of 61, the level shows 60 one tick later.
		assertTrue(run("info Bob").contains("level 60"));
		String countdown = tick(23 * 61);
		for(int second : new int[] { 45, 30, 15, 10, 5, 4, 3, 2, 1 })
		{
			assertTrue(countdown.contains("[Bob] §8[§6SuperJump§8] §3Die Runde startet in §e" + second + " §3Sekunde/n"));
		}
		// Only chosen seconds are announced, so 59 must not appear.
		assertFalse(countdown.contains("§e59 "));
		assertTrue(countdown.contains("§eAlle Spieler werden in die Arena teleportiert!"));
		// Alice, who joined first, lands on position 1 at x 10, and Bob on position 2 at x 20.
		assertTrue(run("info Alice").startsWith("Alice: world 10.0 100.0 0.0"));
		assertTrue(run("info Bob").startsWith("Bob: world 20.0 100.0 0.0"));
	}

	@Test
	public void d_noOneJoinsOrMovesDuringTheFreeze() throws Exception
	{
		assertEquals("MOTD: §cIngame\n", run("ping"));
		assertTrue(run("join Carl").contains("Carl may not join: §8[§6SuperJump§8] \n§cDas Spiel hat bereits begonnen"));
		run("move Alice 11 101 0");
		// The move during the freeze is undone, which leaves Alice on position 1.
		assertTrue(run("info Alice").startsWith("Alice: world 10.0 100.0 0.0"));
		assertTrue(tick(23 * 6).contains("§6Das Spiel startet viel Glück!"));
		run("move Alice 11 101 0");
		assertTrue(run("info Alice").startsWith("Alice: world 11.0 101.0 0.0"));
	}

	@Test
	public void e_aFallCountsAFailAndGoesBackToTheStart() throws Exception
	{
		// y 30 equals the default DeathHeight and already counts as a fall: Bob goes back to
		// position 2, and both players' sidebars show his fail.
		run("move Bob 25 30 0");
		String sidebar = "sidebar: §8[§6SuperJump§8] \n  §bAlice §e0: 0\n  §bBob §e1: 1\n";
		assertEquals("Bob: world 20.0 100.0 0.0, health 20.0, food 20, level 0\n" + sidebar, run("info Bob"));
		assertTrue(run("info Alice").endsWith(sidebar));
	}

	@Test
	public void f_theGoldBlockWinsAndTheServerRestarts() throws Exception
	{
		// Type 41 is the gold block; it is placed at 11 100 0, directly under where Alice has
		// stood since the freeze test.
		run("setblock 11 100 0 41");
		String win = run("move Alice 12 101 0");
		assertTrue(win.contains("[Bob] §8[§6SuperJump§8] §6Glueckwunsch §eAlice §6du hast gewonnen!"));
		// callEvent prints 'Could not pass' when a handler throws, so no handler may fail while
		// the win is handled.
		assertFalse(win.contains("Could not pass"));
		assertTrue(run("info Bob").startsWith("Bob: world 0.0 100.0 0.0"));
		assertTrue(run("info Alice").startsWith("Alice: world 0.0 100.0 0.0"));
		assertEquals("MOTD: §4Restarting...\n", run("ping"));
		String restart = tick(23 * 11);
		for(int second = 10; second > 0; second--)
		{
			assertTrue(restart.contains("[Alice] §8[§6SuperJump§8] §cDer Server startet in §e" + second + " §cSekunde/n neu..."));
		}
		assertTrue(restart.contains("[Bob] kicked: §8[§6SuperJump§8] \n§cDas Spiel ist vorbei! Der Server startet jetzt neu..."));
		// The restart stops the server, so this has to stay the last test in the class.
		assertFalse(server.isRunning());
	}
}
