// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server
{
	Collection<? extends Player> getOnlinePlayers();
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	ScoreboardManager getScoreboardManager();
	PluginCommand getPluginCommand(String name);
	World getWorld(String name);
	OfflinePlayer getOfflinePlayer(String name);
	int broadcastMessage(String message);
	void shutdown();
}
