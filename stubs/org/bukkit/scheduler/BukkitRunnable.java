// Stand-in for the Bukkit API (stubs/): not the real class; only the members ZalviLio calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Unlike Bukkit, this returns no BukkitTask and never refuses a second scheduling.
	 */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		Bukkit.getServer().getScheduler().runTaskLater(plugin, this, delay);
	}
}
