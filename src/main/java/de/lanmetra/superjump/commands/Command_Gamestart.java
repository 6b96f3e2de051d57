package de.lanmetra.superjump.commands;

import de.lanmetra.superjump.SuperJump;
import de.lanmetra.superjump.utils.Countdown;
import de.lanmetra.superjump.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Gamestart implements CommandExecutor
{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		Player p = (Player) sender;
		if(p.isOp())
		{
			if(Bukkit.getServer().getOnlinePlayers().size() < 2)
			{
				p.sendMessage(SuperJump.prefix+Messages.getMessage("Messages.NoEnoughPlayers"));
				
			}else if(Countdown.lobbytime <= 10)
			{
				p.sendMessage(SuperJump.prefix+"§cDas Spiel startet bereits!");
				
			}else
			{
				Countdown.lobbytime = 10;
				p.sendMessage(SuperJump.prefix+"§aDer Countdown wurde auf §e10 §aSekunden verkürzt!");
			}
		}
		return true;
	}

}
