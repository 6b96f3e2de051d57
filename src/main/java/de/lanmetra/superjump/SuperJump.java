/*
 * Bukkit plugin entry point for a two-player jump game. On enable it loads the message, config,
 * position and stats files, reads the prefix and timing values, optionally opens MySQL, resets the
 * phase flags, then registers commands and listeners. Commands and listeners share the static
 * fields below to track the player list, the two player slots and the current phase. On disable
 * the MySQL connection is closed if one was opened.
 */
package de.lanmetra.superjump;

import de.lanmetra.superjump.commands.Command_Gamestart;
import de.lanmetra.superjump.commands.Command_Stats;
import de.lanmetra.superjump.commands.Command_SuperJump;
import de.lanmetra.superjump.listeners.BlockPlaceBreak;
import de.lanmetra.superjump.listeners.PlayerDamage;
import de.lanmetra.superjump.listeners.PlayerFood;
import de.lanmetra.superjump.listeners.PlayerJoin;
import de.lanmetra.superjump.listeners.PlayerMove;
import de.lanmetra.superjump.listeners.PlayerPreLogin;
import de.lanmetra.superjump.listeners.PlayerQuit;
import de.lanmetra.superjump.listeners.ServerListPing;
import de.lanmetra.superjump.utils.Config;
import de.lanmetra.superjump.utils.Countdown;
import de.lanmetra.superjump.utils.Messages;
import de.lanmetra.superjump.utils.MySQL;
import de.lanmetra.superjump.utils.Position;
import de.lanmetra.superjump.utils.Stats;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SuperJump extends JavaPlugin
{
	public static String prefix;
	/**
	 * Players are added on join and removed on quit; when its size drops to one, that player is
	 * treated as the winner or the lobby countdown stops.
	 */
	public static ArrayList<Player> inGame = new ArrayList<Player>();
	/**
	 * These reads run at class initialisation, before onEnable has loaded the config file, so
	 * onEnable reads all three again.
	 */
	public static int LobbyTime = Config.getInteger("Config.LobbyTime");
	public static int NoMoveTime = Config.getInteger("Config.NoMoveTime");
	public static int DeathHeight = Config.getInteger("Config.DeathHeight");
	public static int PlayerFails1 = 0;
	public static int PlayerFails2 = 0;
	
	public static boolean Lobby;
	public static boolean InGame;
	public static boolean restart;
	public static boolean noMove;
	
	/**
	 * Filled by PlayerJoin in join order and cleared again by PlayerQuit only during the lobby
	 * phase.
	 */
	public static Player player1 = null;
	public static Player player2 = null;
	
	public static MySQL mysql;
	
	@Override
	public void onEnable() 
	{
		getLogger().info("Das Plugin wird geladen...");
		
		//Config und Messages setup//
		
		Messages.loadMessagesFile();
		// Each file is loaded before its values are read, so prefix and timings come from the
		// loaded files.
		Messages.createMessages();
		Config.loadConfigFile();
		Config.createConfig();
		Position.loadPositionFile();
		Position.createPosition();
		Stats.loadStatsFiles();
		prefix = Messages.getMessage("Messages.Prefix");
		LobbyTime = Config.getInteger("Config.LobbyTime");
		NoMoveTime = Config.getInteger("Config.NoMoveTime");
		DeathHeight = Config.getInteger("Config.DeathHeight");
		
		//MySQL//
		
		ConnectMySQL();
		
		//Setup//
		
		loadBoolean();
		// Flags are set before listeners are registered, so the first join already sees the lobby
		// phase.
		registerCommands();
		registerListeners();
		
		getLogger().info("Das Plugin wurde erfolgreich geladen");
		super.onEnable();
	}
	
	@Override
	public void onDisable() 
	{
		getLogger().info("Das Plugin wird deaktiviert...");
		
		//MySQL//
		if(mysql != null)
		{
			mysql.close();
		}
		
		getLogger().info("Das Plugin wurde deaktiviert!");
		super.onDisable();
	}
	
	//Commands//
	
	private void registerCommands()
	{
		getCommand("sj").setExecutor(new Command_SuperJump());
		getCommand("start").setExecutor(new Command_Gamestart());
		getCommand("stats").setExecutor(new Command_Stats());
	}
	
	//Eventlistener//
	
	private void registerListeners()
	{
		getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
		getServer().getPluginManager().registerEvents(new PlayerQuit(), this);
		getServer().getPluginManager().registerEvents(new PlayerMove(), this);
		getServer().getPluginManager().registerEvents(new PlayerFood(), this);
		getServer().getPluginManager().registerEvents(new PlayerDamage(), this);
		// Countdown is the only listener given the plugin instance.
		getServer().getPluginManager().registerEvents(new Countdown(this), this);
		getServer().getPluginManager().registerEvents(new ServerListPing(), this);
		getServer().getPluginManager().registerEvents(new PlayerPreLogin(), this);
		getServer().getPluginManager().registerEvents(new BlockPlaceBreak(), this);
		
	}
	
	//Boolean//
	
	private void loadBoolean()
	{
		// Every start begins in the lobby phase, with no game, restart or movement lock active.
		Lobby = true;
		InGame = false;
		restart = false;
		noMove = false;
	}
	
	//MySQl//
	
	public void ConnectMySQL()
	{
		// If MySQL is disabled, mysql stays null, which is why onDisable checks it before closing.
		if(Config.getBoolean("Config.MySQL"))
		{
			mysql = new MySQL();
			// One row per player UUID, holding fail, win and game counters.
			mysql.update("CREATE TABLE IF NOT EXISTS Stats(UUID varchar(64), FAILS int, WINS int, GAMES int);");
		}else
		{
			System.out.println("Es wurde keine Verbindung zu MySQL hergestellt!");
			System.out.println("Wenn du MySQL aktivieren willst aktiviere sie in der Config!");
		}
	}

}
