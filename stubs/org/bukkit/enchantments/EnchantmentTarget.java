// Stand-in for the Bukkit API (stubs/): not the real enum; only the constant ZalviLio names.
package org.bukkit.enchantments;

public enum EnchantmentTarget {
	ALL
}
