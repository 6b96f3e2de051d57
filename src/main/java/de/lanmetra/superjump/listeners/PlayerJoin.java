/*
 * Reacts to player joins with two handlers. The first resets the player in the lobby, adds them to
 * the shared player list, optionally creates their stats row, starts the lobby countdown once two
 * players are online and sets the join message. The second puts the player into a free player
 * slot.
 */
package de.lanmetra.superjump.listeners;

import de.lanmetra.superjump.SuperJump;
import de.lanmetra.superjump.utils.Config;
import de.lanmetra.superjump.utils.Countdown;
import de.lanmetra.superjump.utils.Messages;
import de.lanmetra.superjump.utils.Position;
import de.lanmetra.superjump.utils.SQLStats;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener
{
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		
		//Standart Setup//
		p.teleport(Position.getPosition("Lobby"));
		// Full health, full food and no burning, so leftovers from an earlier game are gone.
		p.setHealth(20);
		p.setFoodLevel(20);
		p.setFireTicks(0);
		
		//Player ArrayList//
		SuperJump.inGame.add(p);
		
		//createPlayerMySQL//
		if(Config.getBoolean("Config.MySQL"))
		{
			SQLStats.createPlayer(p.getUniqueId().toString());
		}
		// Only the exact count of 2 starts the countdown: the first joiner sees size 1 and gets
		// the not-enough-players message, and a third joiner (size 3) starts nothing.
		if(Bukkit.getServer().getOnlinePlayers().size() == 2)
		{
			Countdown.startLobbyCountdown();
		}else
		{
			p.sendMessage(SuperJump.prefix+Messages.getMessage("Messages.NoEnoughPlayers"));
		}
		
		//JoinMessage//
		e.setJoinMessage(Messages.getMessage("Messages.PlayerJoin").replace("[player]", p.getDisplayName()));
	}
	
	@EventHandler
	public void onPlayerJoinSetPlayer(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		// Any joiner after player1 is set goes into player2, replacing whoever held it.
		if(SuperJump.player1 == null)
		{
			SuperJump.player1 = p;
		}else
		{
			SuperJump.player2 = p;
		}
	}

}
