/*
 * Answers the stats command by sending the sender chat lines with their fails, wins and games,
 * read from SQLStats by the UUID string, but only when Config.MySQL is true; otherwise it sends a
 * prefixed notice that MySQL is not enabled. It always returns true, so the command's usage text
 * is never shown.
 */
package de.lanmetra.superjump.commands;

import de.lanmetra.superjump.SuperJump;
import de.lanmetra.superjump.utils.Config;
import de.lanmetra.superjump.utils.SQLStats;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Stats implements CommandExecutor
{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		Player p = (Player) sender;
		
		if(Config.getBoolean("Config.MySQL"))
		{
			if(args.length == 0)
			{
				//getSelf//
				p.sendMessage("§e[]§3========== §8| §6Stats von "+p.getName()+" §8| §3==========§e[]");
				p.sendMessage(" ");
				p.sendMessage("§bFails§c: §e"+SQLStats.getFails(p.getUniqueId().toString()));
				p.sendMessage("§bWins§c: §e"+SQLStats.getWins(p.getUniqueId().toString()));
				p.sendMessage("§bGames§c: §e"+SQLStats.getGames(p.getUniqueId().toString()));
				p.sendMessage(" ");
			}else
			{
				// With any arguments the same lines for the sender are sent; args is not read.
				p.sendMessage("§e[]§3========== §8| §6Stats von "+p.getName()+" §8| §3==========§e[]");
				p.sendMessage(" ");
				p.sendMessage("§bFails§c: §e"+SQLStats.getFails(p.getUniqueId().toString()));
				p.sendMessage("§bWins§c: §e"+SQLStats.getWins(p.getUniqueId().toString()));
				p.sendMessage("§bGames§c: §e"+SQLStats.getGames(p.getUniqueId().toString()));
				p.sendMessage(" ");
			}
		}else
		{
			p.sendMessage(SuperJump.prefix+"§cMySQL ist nicht aktiviert");
		}
		return true;
	}

}
