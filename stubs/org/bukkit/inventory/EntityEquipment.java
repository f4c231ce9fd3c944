// Stand-in for the Bukkit API (stubs/): not the real interface; only the member ZalviLio calls.
package org.bukkit.inventory;

public class EntityEquipment {
	public ItemStack itemInHand;

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
}
