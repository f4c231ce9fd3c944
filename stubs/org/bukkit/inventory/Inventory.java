// Stand-in for the Bukkit API (stubs/): not the real interface; a titled row of slots.
package org.bukkit.inventory;

public class Inventory {
	public final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public String getTitle() {
		return title;
	}
}
