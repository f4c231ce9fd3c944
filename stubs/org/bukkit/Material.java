// Stand-in for the Bukkit API (stubs/): not the real enum; only the materials ZalviLio names, with their 1.8 ids.
package org.bukkit;

public enum Material {
	AIR(0), BEDROCK(7), WOOD_AXE(271), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/**
	 * Null gives null here; Bukkit throws.
	 */
	public static Material matchMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equalsIgnoreCase(name) || String.valueOf(material.id).equals(name)) {
				return material;
			}
		}
		return null;
	}
}
