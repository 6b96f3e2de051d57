/*
 * Refuses every login while SuperJump.InGame is true, with the prefix and then the InGameKick text
 * on a new line, and explicitly allows logins otherwise.
 */
package de.lanmetra.superjump.listeners;

import de.lanmetra.superjump.SuperJump;
import de.lanmetra.superjump.utils.Messages;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerPreLogin implements Listener
{

	@EventHandler
	public void onPreLogin(PlayerLoginEvent e)
	{
		if(SuperJump.InGame)
		{
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, SuperJump.prefix+"\n"+Messages.getMessage("Messages.InGameKick"));
		}else
		{
			e.allow();
		}
	}
	
}
