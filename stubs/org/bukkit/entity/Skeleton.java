// Stand-in for the Bukkit API (stubs/): not the real interface; a skeleton only keeps what it is given.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class Skeleton extends Entity {
	public enum SkeletonType {
		WITHER
	}

	public SkeletonType skeletonType;
	public boolean removeWhenFarAway, canPickupItems;
	public final EntityEquipment equipment = new EntityEquipment();
	public final List<PotionEffect> potionEffects = new ArrayList<>();

	public Skeleton(Location location) {
		super(location);
	}

	public void setSkeletonType(SkeletonType type) {
		skeletonType = type;
	}

	public void setRemoveWhenFarAway(boolean remove) {
		removeWhenFarAway = remove;
	}

	public void setCanPickupItems(boolean pickup) {
		canPickupItems = pickup;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		// Always adds and returns true, even for a type already present; Bukkit returns false then
		// unless forced.
		return potionEffects.add(effect);
	}
}
