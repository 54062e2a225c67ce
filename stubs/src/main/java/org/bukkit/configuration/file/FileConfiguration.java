// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

	protected FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
	}

	/** Replaces what this configuration holds with the file's contents. */
	public abstract void load(File file) throws IOException;

	public abstract void save(File file) throws IOException;
}
