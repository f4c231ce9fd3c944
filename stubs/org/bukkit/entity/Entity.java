// Stand-in for the Bukkit API (stubs/): not the real interface; an entity with a place, a name and metadata.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;

public class Entity {
	protected Location location;
	private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
	private String customName;
	public boolean customNameVisible;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		// Keyed by key alone, so one plug-in's value replaces another's; Bukkit keeps a value per
		// plug-in.
		metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public void remove() {
		getWorld().entities.remove(this);
	}
}
