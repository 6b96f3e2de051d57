/*
 * Keeps the plugin's settings in a YAML file at plugins/SuperJump/config.yml, read into memory
 * once when the class is first used. loadConfigFile makes the folder and an empty file if they are
 * absent. createConfig registers default values and writes them out through save. The typed
 * getters read from the in-memory copy, not from disk.
 */
package de.lanmetra.superjump.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	private static File ordner = new File("plugins//SuperJump");
	private static File file = new File(ordner, "config.yml");
	private static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static void loadConfigFile() {
		if(!ordner.exists()) {
			ordner.mkdir();
		}
		if(!file.exists()) {
			try {
				file.createNewFile();
			}catch (IOException e) {
				System.out.println("Fehler beim erstellen der File : " + e.getMessage());
				e.printStackTrace();
			}
		}
	}
	
	public static void createConfig() {
		// With copyDefaults on, save writes each default into the file for keys that have no value
		// yet, while values already in the file are kept.
		cfg.options().copyDefaults(true);
		
		cfg.addDefault("Config.LobbyTime", 61);
		cfg.addDefault("Config.NoMoveTime", 6);
		cfg.addDefault("Config.DeathHeight", 30);
		cfg.addDefault("Config.WinBlock", 41);
		
		cfg.addDefault("Config.MySQL", false);
		
		cfg.addDefault("MySQL.Host", "DBHost");
		cfg.addDefault("MySQL.Port", "DBPort");
		cfg.addDefault("MySQL.Name", "DBName");
		cfg.addDefault("MySQL.User", "DBUser");
		cfg.addDefault("MySQL.Password", "DBPassword");
		
		
		// Saving here is what puts the defaults into the file on disk.
		save();																								
	}
	
	public static void save() {																				
		try {
			cfg.save(file);
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String getString(String path) {
		return cfg.getString(path);
	}
	
	/**
	 * Bukkit's getInt gives 0 for a missing or non-numeric path. getDouble and getBoolean likewise
	 * fall back to 0.0 and false, and getString returns null.
	 */
	public static Integer getInteger(String path) {
		return cfg.getInt(path);
	}
	
	public static Double getDouble(String path) {
		return cfg.getDouble(path);
	}
	
	public static Boolean getBoolean(String path) {
		return cfg.getBoolean(path);
	}
}
