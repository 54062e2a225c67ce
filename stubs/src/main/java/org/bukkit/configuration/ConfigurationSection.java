// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
// Values at dotted paths ("Portals.gate.Loc1.X") into nested maps; a section is a map.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {

	protected final Map<String, Object> map;

	public ConfigurationSection(final Map<String, Object> map) {
		this.map = map;
	}

	/** The value at the path, or null. */
	public Object get(final String path) {
		Object value = this.map;
		for (final String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<String, Object>) value).get(key);
		}
		return value;
	}

	/** Sets the value at the path, making the sections on the way; null removes it. */
	public void set(final String path, final Object value) {
		final String[] keys = path.split("\\.");
		Map<String, Object> section = this.map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(final String path) {
		return this.get(path) != null;
	}

	/** The section at the path, this one for "", or null where the path holds no section. */
	public ConfigurationSection getConfigurationSection(final String path) {
		if (path.isEmpty()) {
			return this;
		}
		final Object value = this.get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	/** This section's own keys; the plug-in never asks for the deep ones. */
	public Set<String> getKeys(final boolean deep) {
		return new LinkedHashSet<String>(this.map.keySet());
	}

	public String getString(final String path) {
		final Object value = this.get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(final String path) {
		return this.getInt(path, 0);
	}

	public int getInt(final String path, final int def) {
		final Object value = this.get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(final String path) {
		final Object value = this.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
}
