// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit.block;

public interface Block
{
	int getTypeId();
}
