// Stand-in for the Bukkit API (stubs/): not the real class; an effect's type, length in ticks and strength.
package org.bukkit.potion;

public class PotionEffect {
	public final PotionEffectType type;
	public final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		// A null type is accepted here, unlike Bukkit, which throws.
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}
}
