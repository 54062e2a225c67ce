// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
// A plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	public PluginDescriptionFile(final InputStream in) {
		this.yaml = new Yaml().load(in);
	}

	public String getName() {
		return (String) this.yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(this.yaml.get("version"));
	}

	public String getMain() {
		return (String) this.yaml.get("main");
	}

	/** Each command's name with its settings: aliases, usage, description. */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		final Object commands = this.yaml.get("commands");
		return commands == null ? Collections.<String, Map<String, Object>>emptyMap()
				: (Map<String, Map<String, Object>>) commands;
	}
}
