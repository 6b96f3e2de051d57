// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit
{
	private static Server server;

	public static Server getServer() { return server; }
	public static void setServer(Server server) { Bukkit.server = server; }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }
}
