/*
 * Handles /sj for operators only, either printing a help list or saving the sender's current
 * location under a named position. Each saved position is confirmed with a configured message.
 */
package de.lanmetra.superjump.commands;

import de.lanmetra.superjump.SuperJump;
import de.lanmetra.superjump.utils.Messages;
import de.lanmetra.superjump.utils.Position;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_SuperJump implements CommandExecutor
{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		Player p = (Player) sender;
		// Non-operators get no reply at all.
		if(p.isOp())
		{
			// The help list names the three setup steps in order, plus the start and stats
			// commands.
			if(args.length == 0)
			{
				p.sendMessage("§3========== §8| §6SuperJump §8| §3==========");
				p.sendMessage("§b1. §7/sj setlobby");
				p.sendMessage("§b2. §7/sj setpos1");
				p.sendMessage("§b3. §7/sj setpos2");
				p.sendMessage("§b- §7/start");
				p.sendMessage("§b- §7/stats");
				p.sendMessage("§3========== §8| §6SuperJump §8| §3==========");
				
			}else if(args.length == 1)
			{
				if(args[0].equalsIgnoreCase("setlobby"))
				{
					// The stored name "Lobby" is the one PlayerJoin teleports to.
					Position.setPosition(p.getLocation(), "Lobby");
					p.sendMessage(SuperJump.prefix+Messages.getMessage("Messages.Setlobby"));
					
				}else if(args[0].equalsIgnoreCase("setpos1"))
				{
					Position.setPosition(p.getLocation(), "Pos1");
					p.sendMessage(SuperJump.prefix+Messages.getMessage("Messages.Setposition1"));
					
				}else if(args[0].equalsIgnoreCase("setpos2"))
				{
					Position.setPosition(p.getLocation(), "Pos2");
					p.sendMessage(SuperJump.prefix+Messages.getMessage("Messages.Setposition2"));
					
				}else
				{
					// Only reached for a single unknown argument.
					p.sendMessage("§c- /sj | Helplist");
				}
			}
		}
		// Always true, so Bukkit never prints the command usage, and two or more arguments produce
		// no output.
		return true;
	}

}
