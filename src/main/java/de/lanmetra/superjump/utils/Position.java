/*
 * Stores and restores named locations in locations.yml, next to messages.yml, each as a world
 * name, coordinates and facing under SuperJump.<path>. As with the message store, the
 * configuration is read once at class load. Every setPosition call writes the whole file
 * immediately.
 */
package de.lanmetra.superjump.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Position {
	
	private static File ordner = new File("plugins//SuperJump");
	private static File file = new File(ordner, "locations.yml");
	private static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static void loadPositionFile() {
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
	public static void createPosition() {
		// No defaults are added here, so this only saves what was loaded.
		cfg.options().copyDefaults(true);		
	
		save();		
	}						
	
	public static void setPosition(Location loc, String path) {
		// This assumes loc has a world. Its name is stored rather than the world object, so
		// getPosition can look the world up again.
		cfg.set("SuperJump." + path + ".World", loc.getWorld().getName());
		cfg.set("SuperJump." + path + ".X", loc.getX());
		cfg.set("SuperJump." + path + ".Y", loc.getY());
		cfg.set("SuperJump." + path + ".Z", loc.getZ());
		cfg.set("SuperJump." + path + ".Yaw", loc.getYaw());
		cfg.set("SuperJump." + path + ".Pitch", loc.getPitch());
		save();
	}
	
	public static Location getPosition(String path) {
		String world = cfg.getString("SuperJump." + path + ".World");
		double x = cfg.getDouble("SuperJump." + path + ".X");
		double y = cfg.getDouble("SuperJump." + path + ".Y");
		double z = cfg.getDouble("SuperJump." + path + ".Z");
		double yaw = cfg.getDouble("SuperJump." + path + ".Yaw");
		// Unset keys read as 0.0; yaw and pitch were stored as floats and are cast back.
		double pitch = cfg.getDouble("SuperJump." + path + ".Pitch");
		return new Location(Bukkit.getWorld(world), x, y, z, (float) yaw, (float) pitch);
	}
	
	public static void save() {
		try {
			cfg.save(file);
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
}
