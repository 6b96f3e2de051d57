/*
 * Sets the server list message from the first true flag in the order Lobby, InGame, restart; if
 * none is true the message is left as it was.
 */
package de.lanmetra.superjump.listeners;

import de.lanmetra.superjump.SuperJump;
import de.lanmetra.superjump.utils.Messages;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPing implements Listener
{

	@EventHandler
	public void onServer(ServerListPingEvent e)
	{
		if(SuperJump.Lobby)
		{
			e.setMotd(Messages.getMessage("Motd.Lobby"));
		}else if(SuperJump.InGame)
		{
			e.setMotd(Messages.getMessage("Motd.Ingame"));
		}else if(SuperJump.restart)
		{
			e.setMotd(Messages.getMessage("Motd.Restart"));
		}
	}
	
}
