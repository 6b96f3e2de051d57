// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private Logger logger;

	/** Called by the server that loads the plug-in, before onEnable. */
	public final void init(Server server, String name)
	{
		this.server = server;
		logger = Logger.getLogger(name);
	}

	public Server getServer() { return server; }
	public Logger getLogger() { return logger; }
	public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }
	public void onEnable() {}
	public void onDisable() {}
}
