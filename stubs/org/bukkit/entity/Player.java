// Stand-in for the Bukkit API (stubs/): not the real interface; a player prints what it is sent, with its name,
// and holds a permission nobody set only when it is an operator.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final boolean op;
	public ItemStack itemInHand;
	public Inventory openInventory;
	public Player killer;

	public Player(String name, boolean op, Location location) {
		super(location);
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	/**
	 * Always moves and returns nothing; Bukkit's teleport returns a boolean.
	 */
	public void teleport(Location to) {
		location = to;
	}

	public Player getKiller() {
		return killer;
	}
}
