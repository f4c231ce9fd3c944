// Stand-in for the Bukkit API (stubs/): not the real interface; only the members ZalviLio calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
