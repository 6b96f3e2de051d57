// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit;

public interface OfflinePlayer
{
	String getName();
}
