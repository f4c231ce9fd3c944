// Stand-in for the Bukkit API (stubs/): not the real class; only the effect ZalviLio names.
package org.bukkit.potion;

public enum PotionEffectType {
	/**
	 * Only SLOW exists here; Bukkit defines many more types.
	 */
	SLOW
}
