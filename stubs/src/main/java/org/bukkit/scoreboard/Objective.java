// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Objective
{
	void setDisplayName(String displayName);
	void setDisplaySlot(DisplaySlot slot);
	Score getScore(OfflinePlayer player);
}
