/*
 * Defines a Bukkit enchantment whose level bounds are both zero, which conflicts with nothing and
 * reports every item as unenchantable.
 */
package ZalviLio;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

public class Glow extends Enchantment {
	public String getName() {
		return Main.decrypt("");
	}
	public int getStartLevel() {
		return 0;
	}
	public boolean conflictsWith(Enchantment enchantment) {
		return false;
	}
	public int getMaxLevel() {
		return 0;
	}

	public EnchantmentTarget getItemTarget() {
		return EnchantmentTarget.ALL;
	}
	public Glow(int i) {
		super(i);
	}

	@Override
	public boolean canEnchantItem(ItemStack stack) {
		// Always false, so this check rejects each item even though the target is ALL.
		return false;
	}

	
}
