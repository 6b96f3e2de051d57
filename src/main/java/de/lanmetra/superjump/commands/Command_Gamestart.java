/*
 * Lets an operator cut the shared lobby countdown to ten seconds. With fewer than two players
 * online, or with ten seconds or less already left, it only replies why. Non-operators get no
 * reply.
 */
package de.lanmetra.superjump.commands;

import de.lanmetra.superjump.SuperJump;
import de.lanmetra.superjump.utils.Countdown;
import de.lanmetra.superjump.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_Gamestart implements CommandExecutor
{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(sender.isOp())
		{
			if(Bukkit.getServer().getOnlinePlayers().size() < 2)
			{
				sender.sendMessage(SuperJump.prefix+Messages.getMessage("Messages.NoEnoughPlayers"));
				
			}else if(Countdown.lobbytime <= 10)
			{
				sender.sendMessage(SuperJump.prefix+"§cDas Spiel startet bereits!");
				
			}else
			{
				// Writing the shared static counter shortens the running countdown in place, so 11
				// seconds left become 10.
				Countdown.lobbytime = 10;
				sender.sendMessage(SuperJump.prefix+"§aDer Countdown wurde auf §e10 §aSekunden verkürzt!");
			}
		}
		return true;
	}

}
