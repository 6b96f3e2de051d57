/*
 * Handles player quits based on the current phase and always sets the quit message. During a game,
 * the leaving player is removed and the last one left is announced as winner before the restart
 * countdown starts. In the lobby, the player is also removed from their slot, and the lobby
 * countdown is cancelled once only one player remains.
 */
package de.lanmetra.superjump.listeners;

import de.lanmetra.superjump.SuperJump;
import de.lanmetra.superjump.utils.Countdown;
import de.lanmetra.superjump.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener
{
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		
		if(SuperJump.InGame)
		{
			if(SuperJump.inGame.contains(p))
			{
				SuperJump.inGame.remove(p);
			}
			
			//WinMessage//
			if(SuperJump.inGame.size() == 1)
			{
				for(Player all : SuperJump.inGame)
				{
					String name = all.getDisplayName();
					Bukkit.broadcastMessage(Messages.getMessage("Messages.PlayerWon").replace("[player]", name));
				}
				Countdown.startRestartCountdown();
			}
			
		}else if(SuperJump.Lobby)
		{
			if(SuperJump.inGame.contains(p))
			{
				SuperJump.inGame.remove(p);
			}
			// Only the slot that held this player is cleared, with player1 checked first; slots
			// are not cleared in the in-game branch.
			if(p == SuperJump.player1)
			{
				SuperJump.player1 = null;
			}else if(p == SuperJump.player2)
			{
				SuperJump.player2 = null;
			}
			if(SuperJump.inGame.size() == 1)
			{
				// Cancels the scheduled task whose id is stored in Countdown.lobbycountdown.
				Bukkit.getServer().getScheduler().cancelTask(Countdown.lobbycountdown);
				for(Player all : Bukkit.getServer().getOnlinePlayers())
				{
					// Level and experience bar are reset to zero for everyone online, not only the
					// remaining list member.
					all.setLevel(0);
					all.setExp(0);
				}
			}
		}
		//QuitMessage//
		e.setQuitMessage(Messages.getMessage("Messages.PlayerQuit").replace("[player]", p.getDisplayName()));
	}

}
