// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit.command;

public abstract class Command
{
	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
