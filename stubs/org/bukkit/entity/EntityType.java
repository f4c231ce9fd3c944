// Stand-in for the Bukkit API (stubs/): not the real enum; only the type ZalviLio spawns.
package org.bukkit.entity;

public enum EntityType {
	SKELETON
}
