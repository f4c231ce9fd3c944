// Stand-in for the Bukkit API (stubs/): not the real class; the enchantments ZalviLio names, with their
// 1.8 ids, in a registry that refuses an id or a name already taken.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
	private static final Map<Integer, Enchantment> byId = new HashMap<>();
	private static final Map<String, Enchantment> byName = new HashMap<>();

	public static final Enchantment PROTECTION_ENVIRONMENTAL = standard(0, "PROTECTION_ENVIRONMENTAL");
	public static final Enchantment PROTECTION_FIRE = standard(1, "PROTECTION_FIRE");
	public static final Enchantment PROTECTION_FALL = standard(2, "PROTECTION_FALL");
	public static final Enchantment PROTECTION_EXPLOSIONS = standard(3, "PROTECTION_EXPLOSIONS");
	public static final Enchantment PROTECTION_PROJECTILE = standard(4, "PROTECTION_PROJECTILE");
	public static final Enchantment OXYGEN = standard(5, "OXYGEN");
	public static final Enchantment WATER_WORKER = standard(6, "WATER_WORKER");
	public static final Enchantment THORNS = standard(7, "THORNS");
	public static final Enchantment DAMAGE_ALL = standard(16, "DAMAGE_ALL");
	public static final Enchantment DAMAGE_UNDEAD = standard(17, "DAMAGE_UNDEAD");
	public static final Enchantment DAMAGE_ARTHROPODS = standard(18, "DAMAGE_ARTHROPODS");
	public static final Enchantment KNOCKBACK = standard(19, "KNOCKBACK");
	public static final Enchantment FIRE_ASPECT = standard(20, "FIRE_ASPECT");
	public static final Enchantment LOOT_BONUS_MOBS = standard(21, "LOOT_BONUS_MOBS");
	public static final Enchantment DIG_SPEED = standard(32, "DIG_SPEED");
	public static final Enchantment SILK_TOUCH = standard(33, "SILK_TOUCH");
	public static final Enchantment DURABILITY = standard(34, "DURABILITY");
	public static final Enchantment LOOT_BONUS_BLOCKS = standard(35, "LOOT_BONUS_BLOCKS");
	public static final Enchantment ARROW_DAMAGE = standard(48, "ARROW_DAMAGE");
	public static final Enchantment ARROW_KNOCKBACK = standard(49, "ARROW_KNOCKBACK");
	public static final Enchantment ARROW_FIRE = standard(50, "ARROW_FIRE");
	public static final Enchantment ARROW_INFINITE = standard(51, "ARROW_INFINITE");
	public static final Enchantment LUCK = standard(61, "LUCK");
	public static final Enchantment LURE = standard(62, "LURE");

	private final int id;

	public Enchantment(int id) {
		this.id = id;
	}

	/**
	 * Bukkit's Enchantment also declares getMaxLevel, getStartLevel, getItemTarget and
	 * conflictsWith as abstract, and this stub leaves them out.
	 */
	public abstract String getName();

	public abstract boolean canEnchantItem(ItemStack item);

	public static Enchantment getById(int id) {
		return byId.get(id);
	}

	public static Enchantment getByName(String name) {
		return byName.get(name);
	}

	public static void registerEnchantment(Enchantment enchantment) {
		// Bukkit also throws IllegalStateException once it stops accepting new enchantments; this
		// stub accepts registrations at any time.
		if (byId.containsKey(enchantment.id) || byName.containsKey(enchantment.getName())) {
			throw new IllegalArgumentException("Enchantment id or name already taken: " + enchantment.id);
		}
		byId.put(enchantment.id, enchantment);
		byName.put(enchantment.getName(), enchantment);
	}

	private static Enchantment standard(int id, final String name) {
		Enchantment enchantment = new Enchantment(id) {
			public String getName() {
				return name;
			}

			// Always true in this stub; Bukkit's built-in enchantments check the item's type.
			public boolean canEnchantItem(ItemStack item) {
				return true;
			}
		};
		registerEnchantment(enchantment);
		return enchantment;
	}
}
