// Stand-in for the Bukkit API (stubs/): not the real class; what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	public final String name, version, main;
	public final Set<String> commands;

	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> yaml = new Yaml().load(stream);
		// A missing key becomes "null" here; Bukkit rejects such a file.
		name = String.valueOf(yaml.get("name"));
		version = String.valueOf(yaml.get("version"));
		main = String.valueOf(yaml.get("main"));
		Object declared = yaml.get("commands");
		commands = declared instanceof Map ? ((Map<String, ?>) declared).keySet() : Collections.<String>emptySet();
	}

	public String getVersion() {
		return version;
	}
}
