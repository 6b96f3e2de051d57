// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);
	String getName();
	boolean isOp();
}
