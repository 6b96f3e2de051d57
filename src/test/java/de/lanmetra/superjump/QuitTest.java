/*
 * Alice, the only operator, shortens the countdown and then leaves. Carl takes her place so that
 * the second round can start, and his quit during the game hands Bob the win and the restart
 * countdown.
 */
package de.lanmetra.superjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** /start, then a quit in the lobby and one in the game: each test goes on from the one before. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QuitTest extends ServerTest
{
	@BeforeClass
	public static void setUp() throws Exception
	{
		start(null);
	}

	@Test
	public void a_startShortensTheLobbyCountdown() throws Exception
	{
		run("op Alice", "join Alice", "join Bob");
		tick(23 * 2);
		assertTrue(run("Alice /start").contains("§aDer Countdown wurde auf §e10 §aSekunden verkürzt!"));
		tick(23);
		// One second after the cut the level shows 9, so a second /start is refused; the console
		// counts as an operator and is refused as well.
		assertTrue(run("info Alice").contains("level 9"));
		assertTrue(run("Alice /start").contains("§cDas Spiel startet bereits!"));
		assertTrue(run("console /start").contains("[CONSOLE] §8[§6SuperJump§8] §cDas Spiel startet bereits!"));
	}

	@Test
	public void b_aQuitInTheLobbyStopsTheCountdownAndFreesTheSlot() throws Exception
	{
		assertEquals("§c<< §eAlice §3hat das Spiel verlassen\n", run("quit Alice"));
		assertTrue(run("info Bob").contains("level 0"));
		// With Bob alone, the countdown is stopped and its ticks print nothing.
		assertEquals("", tick(23 * 10));
	}

	@Test
	public void c_aQuitInTheGameLeavesTheOtherTheWinner() throws Exception
	{
		run("join Carl");
		assertTrue(tick(23 * 9).contains("§eAlle Spieler werden in die Arena teleportiert!"));
		run("move Bob 0 0 0");
		// Bob's move to y 0, below the default DeathHeight of 30, records one fail for him.
		assertTrue(run("info Bob").endsWith("  §bCarl §e0: 0\n  §bBob §e1: 1\n"));
		String quit = run("quit Carl");
		assertTrue(quit.contains("[Bob] §3Der Spieler §eBob §3hat das Spiel §6gewonnen§3!"));
		assertTrue(quit.contains("§c<< §eCarl §3hat das Spiel verlassen"));
		assertTrue(tick(1).contains("[Bob] §8[§6SuperJump§8] §cDer Server startet in §e10 §cSekunde/n neu..."));
	}
}
