// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler
{
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
	void cancelTask(int taskId);
}
