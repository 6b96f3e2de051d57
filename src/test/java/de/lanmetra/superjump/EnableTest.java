/*
 * Checks what enabling writes into an emptied plugins/SuperJump folder: the default config.yml and
 * messages.yml values, and the help list an operator gets. Also checks that the Stats helpers keep
 * separate win and fail counts per name in stats.yml.
 */
package de.lanmetra.superjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lanmetra.superjump.utils.Stats;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

public class EnableTest extends ServerTest
{
	@BeforeClass
	public static void setUp() throws Exception
	{
		start(null);
	}

	private static FileConfiguration file(String name)
	{
		return YamlConfiguration.loadConfiguration(new File("plugins/SuperJump", name));
	}

	@Test
	public void enablesOnAFreshFolderWithTheDefaults() throws Exception
	{
		FileConfiguration config = file("config.yml");
		assertEquals(61, config.getInt("Config.LobbyTime"));
		assertEquals(30, config.getInt("Config.DeathHeight"));
		assertEquals(false, config.getBoolean("Config.MySQL"));
		assertEquals("DBHost", config.getString("MySQL.Host"));
		assertEquals("&8[&6SuperJump&8] ", file("messages.yml").getString("Messages.Prefix"));
		assertEquals("&4Restarting...", file("messages.yml").getString("Motd.Restart"));
		// Only operators get the help list, so op has to come before Alice runs /sj.
		assertTrue(run("op Alice", "join Alice", "Alice /sj").contains("[Alice] §b1. §7/sj setlobby"));
	}

	@Test
	public void statsFileKeepsWinsAndFailsPerName() throws Exception
	{
		Stats.setWins("Alice", 5);
		Stats.addWins("Alice", 2);
		Stats.removeWins("Alice", 1);
		Stats.setFails("Alice", 3);
		Stats.addFails("Alice", 4);
		Stats.removeFails("Alice", 2);
		Stats.addFails("Bob", 1);
		FileConfiguration again = file("stats.yml");
		// Wins are 5 + 2 - 1 = 6 and fails are 3 + 4 - 2 = 5; Bob's add starts from nothing and
		// gives 1.
		assertEquals(6, again.getInt("Stats.Player.Alice.Wins"));
		assertEquals(5, again.getInt("Stats.Player.Alice.Fails"));
		assertEquals(1, again.getInt("Stats.Player.Bob.Fails"));
	}
}
