// Stand-in for the Bukkit API (stubs/): not the real class; a value a plug-in tags an entity with.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {
	public final JavaPlugin owner;
	public final Object value;

	public FixedMetadataValue(JavaPlugin owner, Object value) {
		this.owner = owner;
		this.value = value;
	}
}
