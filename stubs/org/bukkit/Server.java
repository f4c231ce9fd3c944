// Stand-in for the Bukkit API (stubs/): not the real interface; standin.StandinServer implements it.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	CommandSender getConsoleSender();

	World getWorld(String name);

	boolean dispatchCommand(CommandSender sender, String line);
}
