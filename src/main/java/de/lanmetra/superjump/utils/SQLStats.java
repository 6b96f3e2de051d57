/*
 * Reads and writes per-player counters (fails, wins, games) in a Stats table keyed by UUID,
 * through SuperJump.mysql, with SQL built by string concatenation. Every getter, setter, adder and
 * remover first calls playerExists. If there is no row, it creates one with all counters at zero
 * through createPlayer and then repeats the call. Adders and removers read the current count with
 * a getter and write the new total with the matching setter.
 */
package de.lanmetra.superjump.utils;

import de.lanmetra.superjump.SuperJump;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SQLStats {
	
	/**
	 * Returns true only when a row is found and its UUID column is non-null. It returns false when
	 * there is no row or when an SQLException occurs, which is printed.
	 */
	public static boolean playerExists(String uuid) {
		try {
			ResultSet rs = SuperJump.mysql.query("SELECT * FROM Stats WHERE UUID= '" + uuid + "'");
			
			if(rs.next()) {
				if(rs.getString("UUID") != null) {
					return true;
				}
				return false;
			}
			
		} catch (SQLException e) {
	
			e.printStackTrace();
		}
		return false;	
	}
	
	public static void createPlayer(String uuid) {
		if(!playerExists(uuid)) {
			// Zeroed counters mean a later add starts from 0.
			SuperJump.mysql.update("INSERT INTO Stats(UUID, FAILS, WINS, GAMES) VALUES ('" + uuid + "', '0', '0', '0');");
		}
	}
	
	/**
	 * For a UUID with no row, this creates the row and returns 0, which matches the zeroed FAILS
	 * value that createPlayer writes. getWins and getGames follow the same pattern.
	 */
	public static Integer getFails(String uuid) {
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = SuperJump.mysql.query("SELECT * FROM Stats WHERE UUID= '" + uuid + "'");	
				if(rs.next()) {
					if(Integer.valueOf(rs.getInt("FAILS")) == null) {
						
					}
				}
				i = rs.getInt("FAILS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(uuid);
			getFails(uuid);
		}
		return i;
	}
	
	public static Integer getWins(String uuid) {
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = SuperJump.mysql.query("SELECT * FROM Stats WHERE UUID= '" + uuid + "'");	
				if(rs.next()) {
					if(Integer.valueOf(rs.getInt("WINS")) == null) {
						
					}
				}
				i = rs.getInt("WINS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(uuid);
			getWins(uuid);
		}
		return i;
	}
	
	public static Integer getGames(String uuid) {
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = SuperJump.mysql.query("SELECT * FROM Stats WHERE UUID= '" + uuid + "'");	
				if(rs.next()) {
					if(Integer.valueOf(rs.getInt("GAMES")) == null) {
						
					}
				}
				i = rs.getInt("GAMES");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(uuid);
			getGames(uuid);
		}
		return i;
	}
	
	public static void setFails(String uuid, Integer fails) {
		if(playerExists(uuid)) {
			// The number is written as a quoted string literal. setWins and setGames do the same.
			SuperJump.mysql.update("UPDATE Stats SET FAILS= '" + fails + "' WHERE UUID= '" + uuid + "';");
		} else {
			createPlayer(uuid);
			// After createPlayer the repeated call finds the row and runs the UPDATE.
			setFails(uuid, fails);
		}
	}
	
	public static void setWins(String uuid, Integer wins) {
		if(playerExists(uuid)) {
			SuperJump.mysql.update("UPDATE Stats SET WINS= '" + wins + "' WHERE UUID= '" + uuid + "';");
		} else {
			createPlayer(uuid);
			setWins(uuid, wins);
		}
	}
	
	public static void setGames(String uuid, Integer games) {
		if(playerExists(uuid)) {
			SuperJump.mysql.update("UPDATE Stats SET GAMES= '" + games + "' WHERE UUID= '" + uuid + "';");
		} else {
			createPlayer(uuid);
			setGames(uuid, games);
		}
	}
	
	public static void addFails(String uuid, Integer fails) {
		if(playerExists(uuid)) {
			// For example, FAILS 3 and addFails(uuid, 2) give getFails 3, then setFails 5, then
			// UPDATE ... FAILS= '5'.
			setFails(uuid, (getFails(uuid) + fails));
		} else {
			createPlayer(uuid);
			addFails(uuid, fails);
		}
	}
	
	public static void addWins(String uuid, Integer wins) {
		if(playerExists(uuid)) {
			setWins(uuid, (getWins(uuid) + wins));
		} else {
			createPlayer(uuid);
			addWins(uuid, wins);
		}
	}
	
	public static void addGames(String uuid, Integer games) {
		if(playerExists(uuid)) {
			// Called with 1 for each online player when the lobby countdown ends and MySQL is
			// enabled.
			setGames(uuid, (getGames(uuid) + games));
		} else {
			createPlayer(uuid);
			addGames(uuid, games);
		}
	}
	
	public static void removeFails(String uuid, Integer fails) {
		if(playerExists(uuid)) {
			// The result is not clamped: FAILS 1 with removeFails(uuid, 3) stores -2.
			setFails(uuid, (getFails(uuid) - fails));
		} else {
			createPlayer(uuid);
			removeFails(uuid, fails);
		}
	}
	
	public static void removeWins(String uuid, Integer wins) {
		if(playerExists(uuid)) {
			setWins(uuid, (getWins(uuid) - wins));
		} else {
			createPlayer(uuid);
			removeWins(uuid, wins);
		}
	}
	
	public static void removeGames(String uuid, Integer games) {
		if(playerExists(uuid)) {
			setGames(uuid, (getGames(uuid) - games));
		} else {
			createPlayer(uuid);
			removeGames(uuid, games);
		}
	}
	
}
