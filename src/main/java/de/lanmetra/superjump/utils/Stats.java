/*
 * Keeps win and fail counts per player name in plugins/SuperJump/stats.yml, under
 * Stats.Player.<name>.Wins and .Fails. The file is read into memory once, when the class is first
 * used. loadStatsFiles makes the folder and an empty file if they are absent. Each setter, adder
 * and remover changes the in-memory value and then saves the whole file at once.
 */
package de.lanmetra.superjump.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Stats {
		
	private static File ordner = new File("plugins//SuperJump");
	private static File file = new File(ordner, "stats.yml");
	private static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static void loadStatsFiles() {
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
	
	/**
	 * getInt gives 0 for a name with no entry, so unknown players count as zero wins.
	 */
	public static Integer getWins(String name) {
		return cfg.getInt("Stats.Player." + name + ".Wins");					
	}
	
	public static void setWins(String name, int amout) {
		cfg.set("Stats.Player." + name + ".Wins", amout);	
		save();
	}
	
	/**
	 * For example, stored Wins 4 and amout 2 set 6 and save.
	 */
	public static void addWins(String name, int amout) {
		cfg.set("Stats.Player." + name + ".Wins", getWins(name) + amout);
		save();
	}
	
	public static void removeWins(String name, int amout) {
		// The result is not clamped: Wins 2 minus 5 stores -3.
		cfg.set("Stats.Player." + name + ".Wins", getWins(name) - amout);
		save();
	}
	
	public static Integer getFails(String name) {
		return cfg.getInt("Stats.Player." + name + ".Fails");					
	}
	
	public static void setFails(String name, int amout) {
		cfg.set("Stats.Player." + name + ".Fails", amout);
		save();
	}
	
	public static void addFails(String name, int amout) {
		cfg.set("Stats.Player." + name + ".Fails", getFails(name) + amout);
		save();
	}
	
	public static void removeFails(String name, int amout) {
		cfg.set("Stats.Player." + name + ".Fails", getFails(name) - amout);
		save();
	}
	
	public static void save() {																										
		try {
			// Writes the entire in-memory stats, not just the changed key. On an IOException the
			// trace is printed and the in-memory change stays.
			cfg.save(file);
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
}
