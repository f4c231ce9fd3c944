// Stand-in for the Bukkit API (stubs/): not the real interface; a world is a name and a list of entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Skeleton;

public class World {
	private final String name;
	public final List<Entity> entities = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	// SKELETON is the only type the plug-in spawns
	public Entity spawnEntity(Location location, EntityType type) {
		// The type is ignored here; Bukkit spawns the type asked for.
		Skeleton skeleton = new Skeleton(location);
		entities.add(skeleton);
		return skeleton;
	}

	public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity entity : entities) {
			Location at = entity.getLocation();
			if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(entity);
			}
		}
		return nearby;
	}
}
