// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender, OfflinePlayer
{
	String getDisplayName();
	UUID getUniqueId();
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);
	void setHealth(double health);
	void setFoodLevel(int value);
	void setFireTicks(int ticks);
	void setLevel(int level);
	void setExp(float exp);
	void setScoreboard(Scoreboard scoreboard);
	void kickPlayer(String message);
}
