// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
// A configuration read from and written to YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** The file's configuration; one that cannot be read gives an empty configuration, and the error is printed. */
	public static YamlConfiguration loadConfiguration(final File file) {
		final YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void load(final File file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			final Object data = new Yaml().load(reader);
			this.map.clear();
			if (data instanceof Map) {
				this.map.putAll((Map<String, Object>) data);
			}
		}
	}

	@Override
	public void save(final File file) throws IOException {
		final DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(options).dump(this.map).getBytes(StandardCharsets.UTF_8));
	}
}
