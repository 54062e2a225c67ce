// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private final Map<String, Command> commands = new LinkedHashMap<String, Command>();

	private PluginDescriptionFile description;

	private File dataFolder;

	/** Called by the server once it has made the plug-in: its plugin.yml and its data folder. */
	@SuppressWarnings("unchecked")
	public final void init(final PluginDescriptionFile description, final File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
		for (final Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			final Map<String, Object> settings = entry.getValue() == null
					? Collections.<String, Object>emptyMap() : entry.getValue();
			final Object aliases = settings.get("aliases");
			this.commands.put(entry.getKey(), new Command(entry.getKey(), aliases instanceof List ? (List<String>) aliases
					: aliases == null ? Collections.<String>emptyList() : Collections.singletonList(aliases.toString()),
					(String) settings.getOrDefault("usage", "/" + entry.getKey())));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return this.description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return this.description;
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	/** The command of that name that plugin.yml declares, or null. */
	public Command getCommand(final String name) {
		return this.commands.get(name);
	}

	public Collection<Command> getCommands() {
		return this.commands.values();
	}

	/** Copies the bundled resource into the data folder, unless replace is false and the file is there. */
	public void saveResource(final String name, final boolean replace) {
		final File file = new File(this.dataFolder, name);
		if (file.exists() && !replace) {
			return;
		}
		try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(name)) {
			if (in == null) {
				throw new IllegalArgumentException(this.getName() + " bundles no " + name);
			}
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
