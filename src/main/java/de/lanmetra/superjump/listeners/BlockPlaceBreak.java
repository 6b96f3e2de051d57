/*
 * Cancels each block place and block break event it is handed, so players cannot place or break
 * blocks while it is registered.
 */
package de.lanmetra.superjump.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceBreak implements Listener
{

	@EventHandler
	public void onPlace(BlockPlaceEvent e)
	{
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e)
	{
		e.setCancelled(true);
	}
	
}
