/*
 * Runs the game's three timed phases as Bukkit repeating tasks on the main thread, each ticking
 * every 23 server ticks. The lobby countdown shows the remaining time as each player's level and
 * announces it at set marks. At zero it switches the SuperJump flags from lobby to in-game with
 * movement locked, teleports the two players to saved positions and chains into the no-move
 * countdown, which unlocks movement when it ends. The restart countdown kicks everyone and shuts
 * the server down. Task ids are kept in static fields so each task can cancel itself, and the
 * remaining times are not reset in this class.
 */
package de.lanmetra.superjump.utils;

import de.lanmetra.superjump.SuperJump;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Countdown implements Listener {
	
	static SuperJump plugin;
	public static int lobbycountdown = 0;
	
	/**
	 * Must run before any start method, because the scheduler calls need the stored plugin.
	 */
	public Countdown(SuperJump plugin) {
		Countdown.plugin = plugin;
	}
	
	/**
	 * Copied from SuperJump.LobbyTime once, when this class is initialized, so later changes to
	 * that field do not reach this counter.
	 */
	public static int lobbytime = SuperJump.LobbyTime;
    private static int nomovecountdown;
	private static int nomovetime = SuperJump.NoMoveTime;
	private static int restartcountdown;
	/**
	 * Starts at 11 because each run decrements before announcing, so the first message shows 10.
	 */
	private static int restarttime = 11;

		
	public static void startLobbyCountdown() {
		// Delay 0 runs the first tick at once, then every 23 ticks. The returned id is kept for
		// cancelTask.
		lobbycountdown = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				@Override
				public void run() {
					
					// The time is decremented before it is displayed: a start value of 61 shows 60
					// on the first run and hits the 60 announcement. Once the time is 0 this guard
					// skips everything, so the end branch below runs only once.
					if(lobbytime != 0) {
						lobbytime--;
						for(Player p : Bukkit.getServer().getOnlinePlayers()) {
							p.setLevel(lobbytime);
						}
						
						if(lobbytime == 60 || lobbytime == 45 || lobbytime == 30 || lobbytime == 15 || lobbytime == 10 || lobbytime == 5 || lobbytime == 4 || lobbytime == 3 || lobbytime == 2 || lobbytime == 1) {
							for(Player p : Bukkit.getServer().getOnlinePlayers()) {
								p.sendMessage(SuperJump.prefix + Messages.getMessage("Messages.LobbyCountdown").replace("[timer]", String.valueOf(lobbytime)));
								}
						}
						
						else if(lobbytime == 0){
							// Reached on the run whose decrement brought the time to 0.
							for(Player p : Bukkit.getServer().getOnlinePlayers()) { 
								p.sendMessage(SuperJump.prefix + Messages.getMessage("Messages.LobbyCountdownEnd"));
								p.setLevel(0);
								// Games are counted in the database only when Config.MySQL is
								// true.
								if(Config.getBoolean("Config.MySQL")) {
									SQLStats.addGames(p.getUniqueId().toString(), 1);
								}
							}
							
							SuperJump.Lobby = false;
							SuperJump.InGame = true;
							// noMove is set before the teleports, so players are already locked
							// when they arrive.
							SuperJump.noMove = true;
							SuperJump.player1.teleport(Position.getPosition("Pos1"));
							SuperJump.player2.teleport(Position.getPosition("Pos2"));
							// Only the lobby task is cancelled. startNoMoveCountdown schedules its
							// own new task.
							Bukkit.getScheduler().cancelTask(lobbycountdown);
							startNoMoveCountdown();
						}
						
					}
		    	}
			}, 0, 23);
	}
		
	public static void startNoMoveCountdown() {
		nomovecountdown = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				
				// Follows the same decrement-then-show pattern as the lobby countdown.
				if(nomovetime != 0) {
					nomovetime--;
					
					for(Player p : Bukkit.getServer().getOnlinePlayers()) {
						p.setLevel(nomovetime);
					}
					
					if(nomovetime == 60 || nomovetime == 45 || nomovetime == 30 || nomovetime == 15 || nomovetime == 10 || nomovetime == 5 || nomovetime == 4 || nomovetime == 3 || nomovetime == 2 || nomovetime == 1) {
						for(Player p : Bukkit.getServer().getOnlinePlayers()) {
							p.sendMessage(SuperJump.prefix + Messages.getMessage("Messages.NoMoveCountdown").replace("[timer]", String.valueOf(nomovetime)));
							p.setLevel(nomovetime);
						}
				    }
					
					else if(nomovetime == 0){
						for(Player p : Bukkit.getServer().getOnlinePlayers()) { 
							p.sendMessage(SuperJump.prefix + Messages.getMessage("Messages.NoMoveCountdownEnd"));
							p.setLevel(0);
						}
						// Clearing noMove ends the movement lock set when the game started.
						SuperJump.noMove = false;
						Bukkit.getScheduler().cancelTask(nomovecountdown);
					}
				}
		    }
		}, 0, 23);
	}
	
	public static void startRestartCountdown() {
		restartcountdown = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				@Override
				public void run() {
					
					if(restarttime != 0) {
						restarttime--;
						
						// Announces every second from 10 down to 1.
						if(restarttime == 10 || restarttime == 9 || restarttime == 8 || restarttime == 7 || restarttime == 6 || restarttime == 5 || restarttime == 4 || restarttime == 3 || restarttime == 2 || restarttime == 1) {
							for(Player p : Bukkit.getServer().getOnlinePlayers()) {
								p.sendMessage(SuperJump.prefix + Messages.getMessage("Messages.RestartServer").replace("[timer]", String.valueOf(restarttime)));
							}
						}
						
						else if(restarttime == 0){
							for(Player p : Bukkit.getServer().getOnlinePlayers()) { 
								// Each online player is kicked with the prefix and the kick
								// message on separate lines.
								p.kickPlayer(SuperJump.prefix + "\n" + Messages.getMessage("Messages.KickMessage"));
							}
							Bukkit.getServer().shutdown();
							Bukkit.getScheduler().cancelTask(restartcountdown);
						}
					}
				}
			}, 0, 23);
	}
}
