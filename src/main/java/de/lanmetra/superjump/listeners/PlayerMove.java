/*
 * Three move handlers run a two-player jump game on static state in SuperJump: falling to the
 * death height returns a player to a start position and counts a fail, standing on the configured
 * win block ends the round, and the noMove flag blocks horizontal motion. Clearing InGame on a win
 * stops the first two handlers.
 */
package de.lanmetra.superjump.listeners;

import de.lanmetra.superjump.SuperJump;
import de.lanmetra.superjump.utils.Config;
import de.lanmetra.superjump.utils.Countdown;
import de.lanmetra.superjump.utils.Messages;
import de.lanmetra.superjump.utils.Position;
import de.lanmetra.superjump.utils.SQLStats;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class PlayerMove implements Listener
{
	/**
	 * Copied once at class load, so later changes to SuperJump.DeathHeight are not seen.
	 */
	private static int DeathHeight = SuperJump.DeathHeight;
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) //Das Event wenn man unter einer Bestimmten Y-Koordinate ist//
	{
		Player p = e.getPlayer();
		
		
		if(SuperJump.inGame.contains(p))
		{
			if(SuperJump.InGame)
			{
				if(e.getTo().getY() <= DeathHeight)
				{
					// Any other player in inGame takes the player2 steps below.
					if(p == SuperJump.player1)
					{
						p.teleport(Position.getPosition("Pos1")); //Teleportiert den Spieler auf Pos1//
						p.setHealth(20);
						SuperJump.PlayerFails1 += 1; //Zählt den Spieler1 Fails//
						// A new board is built per fall because each fail count is part of its
						// entry name; scores 0 and 1 only order the lines, player2's above
						// player1's.
						Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
			            Objective obj = board.registerNewObjective("aaa", "bbb");
			            obj.setDisplayName(SuperJump.prefix);
			            obj.setDisplaySlot(DisplaySlot.SIDEBAR);
			            Score eins = obj.getScore(Bukkit.getOfflinePlayer("§b"+SuperJump.player1.getDisplayName()+" §e"+SuperJump.PlayerFails1));
			            Score zwei = obj.getScore(Bukkit.getOfflinePlayer("§b"+SuperJump.player2.getDisplayName()+" §e"+SuperJump.PlayerFails2));
			            eins.setScore(0);
			            zwei.setScore(1);
			            // Every online player gets the board, not only the two players.
			            for(Player pl : Bukkit.getServer().getOnlinePlayers())
			            {
			            	pl.setScoreboard(board);
			            }
						if(Config.getBoolean("Config.MySQL"))
						{
							SQLStats.addFails(p.getUniqueId().toString(), 1);
						}
						// Without this return player1 would also run the player2 steps.
						return;
					}
						p.teleport(Position.getPosition("Pos2")); //Teleportiert den Spieler auf Pos2//
						p.setHealth(20);
						SuperJump.PlayerFails2 += 1;
						Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
			            Objective obj = board.registerNewObjective("aaa", "bbb");
			            obj.setDisplayName(SuperJump.prefix);
			            obj.setDisplaySlot(DisplaySlot.SIDEBAR);
			            Score eins = obj.getScore(Bukkit.getOfflinePlayer("§b"+SuperJump.player1.getDisplayName()+" §e"+SuperJump.PlayerFails1));
			            Score zwei = obj.getScore(Bukkit.getOfflinePlayer("§b"+SuperJump.player2.getDisplayName()+" §e"+SuperJump.PlayerFails2));
			            eins.setScore(0);
			            zwei.setScore(1);
			            for(Player pl : Bukkit.getServer().getOnlinePlayers())
			            {
			            	pl.setScoreboard(board);
			            }
			            if(Config.getBoolean("Config.MySQL"))
						{
							SQLStats.addFails(p.getUniqueId().toString(), 1);
						}
						return;
				}
			}
		}
	}
	
	@EventHandler
	public void onMoveWin(PlayerMoveEvent e) //Das Event wenn man den definierten Block betritt//
	{
		Player p = e.getPlayer();
		// Block under the player's feet, taken from the location before this move.
		Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY()-1, p.getLocation().getZ()));
		
		if(SuperJump.inGame.contains(p))
		{
			if(SuperJump.InGame)
			{
				// Config.WinBlock must hold a numeric block type id.
				if(b.getTypeId() == Config.getInteger("Config.WinBlock"))
				{
					if(p == SuperJump.player1 || p == SuperJump.player2)
					{
						Bukkit.broadcastMessage(SuperJump.prefix+Messages.getMessage("Messages.PlayerWin").replace("[player]", p.getDisplayName()));
						for (Player players : Bukkit.getServer().getOnlinePlayers())
						{
							players.teleport(Position.getPosition("Lobby")); //Teleportiert die Spieler auf die Lobbyposition//
						}
						// InGame false stops both game handlers; restart is read by
						// ServerListPing.
						SuperJump.InGame = false;
						SuperJump.restart = true;
						Countdown.startRestartCountdown();
					}
					// Outside the player1/player2 test, so a win is added for any player in inGame
					// on the block; both branches make the same call.
					if(Config.getBoolean("Config.MySQL"))
					{
						if(p == SuperJump.player1)
						{
							SQLStats.addWins(p.getUniqueId().toString(), 1);
						}else
						{
							SQLStats.addWins(p.getUniqueId().toString(), 1);
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerNoMove(PlayerMoveEvent e) //Das Event wenn man sich nicht mehr bewegen kann//
	{
		Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		
		if(SuperJump.noMove)
		{
			// Only x or z changes are undone; jumping or turning keeps x and z and passes. E.g. x
			// 10.0 to 10.2 teleports back to from.
			if((from.getX() != to.getX() || from.getZ() != to.getZ()))
			{
				p.teleport(from);
			}
		}
	}
}
