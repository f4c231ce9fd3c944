// Stand-in for the Bukkit API (stubs/): not the real interface; a head's meta names its owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	public String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}
}
