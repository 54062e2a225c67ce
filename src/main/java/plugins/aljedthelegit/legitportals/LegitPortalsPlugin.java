/*
 * Runs the plugin: it keeps every portal in a public in-memory map keyed by name and saves that
 * map to portals.yml in the data folder. On enable it copies the bundled files if they are
 * missing, reads settings.properties with the YAML parser and replaces it when its version key
 * differs, and loads all portals. It then sets up the two command executors and two listeners,
 * each given this instance, and opens the outgoing BungeeCord channel. Commands and listeners read
 * and change the shared portals map directly. savePortals writes the map back when the plugin is
 * disabled, while deletePortal removes one entry from the file, taking its name from the
 * deletePortal field.
 */
package plugins.aljedthelegit.legitportals;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import plugins.aljedthelegit.legitportals.listeners.PlayerInteractListener;
import plugins.aljedthelegit.legitportals.listeners.PlayerMoveListener;
import plugins.aljedthelegit.legitportals.utils.PortalType;

public class LegitPortalsPlugin extends JavaPlugin {

	// Create maps.
	public Map<String, Portal> portals = new HashMap<String, Portal>();

	// We need config files!
	public File portalsFile;

	public FileConfiguration portalsConfig;

	public File settingsFile;

	public FileConfiguration settingsConfig;

	// Portal to delete from the portals.yml
	public String deletePortal;

	/**
	 * Compared with the Settings-Version key of settings.properties; a missing key reads as 0, so
	 * a file without it also counts as outdated.
	 */
	private static int SETTINGS_VERSION = 1;

	private static LegitPortalsPlugin instance;

	@Override
	public void onEnable() {
		// Set first so getInstance() returns this plugin to anything that runs during the rest of
		// enabling.
		instance = this;
		//// If portals.yml doesn't exist, make a new one.
		this.portalsFile = new File(this.getDataFolder(), "portals.yml");
		if (!this.portalsFile.exists()) {
			this.saveResource("portals.yml", false);
		}
		this.portalsConfig = YamlConfiguration.loadConfiguration(this.portalsFile);

		this.settingsFile = new File(this.getDataFolder(), "settings.properties");
		if (!this.settingsFile.exists()) {
			this.saveResource("settings.properties", false);
		}
		this.settingsConfig = YamlConfiguration.loadConfiguration(this.settingsFile);

		// On a mismatch the old file is renamed aside and the bundled default is written in its
		// place, then read in place of the old contents.
		if (this.settingsConfig.getInt("Settings-Version", 0) != SETTINGS_VERSION) {
			this.moveFile(this.settingsFile);
			this.saveResource("settings.properties", false);
			this.settingsConfig = YamlConfiguration.loadConfiguration(this.settingsFile);
		}

		// Load in portals from portals.yml
		this.loadPortals();

		// Register commands
		this.getCommand("portal").setExecutor(new PortalCommand(this));
		// Both executors get this plugin, so they work on the same portals map.
		this.getCommand("pwand").setExecutor(new PWandCommand(this));
		// Register listeners
		Bukkit.getPluginManager().registerEvents(new PlayerMoveListener(this), this);
		Bukkit.getPluginManager().registerEvents(new PlayerInteractListener(this), this);

		// Register the outgoing BungeeCord channel
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
	}

	@Override
	public void onDisable() {
		// Only writes entries; names no longer in the map are left in the file, which is why
		// deletePortal edits the file itself.
		this.savePortals();
	}

	// Save portals to portals.yml.
	public void savePortals() {
		// Write the keys of every portal.
		for (final String portalName : this.portals.keySet()) {
			final Portal portal = this.portals.get(portalName);
			// Each portal becomes Portals.<name>. with a PortalType string and optional Loc1, Loc2
			// and Dest sections; for example, a portal spawn with only Loc1 writes
			// Portals.spawn.PortalType and Portals.spawn.Loc1.World/X/Y/Z.
			final String path = "Portals." + portalName + ".";
			this.portalsConfig.set(path + "PortalType", portal.getPortalType().toString());
			// A null location, or one whose world was not loaded at start, writes nothing, so
			// whatever that section already held stays in the file.
			if (portal.getLoc1() != null && portal.getLoc1().getWorld() != null) {
				final String sectionPath = path + "Loc1";
				this.portalsConfig.set(sectionPath + ".World", portal.getLoc1().getWorld().getName());
				this.portalsConfig.set(sectionPath + ".X", portal.getLoc1().getX());
				this.portalsConfig.set(sectionPath + ".Y", portal.getLoc1().getY());
				this.portalsConfig.set(sectionPath + ".Z", portal.getLoc1().getZ());
			}
			if (portal.getLoc2() != null && portal.getLoc2().getWorld() != null) {
				final String sectionPath = path + "Loc2";
				this.portalsConfig.set(sectionPath + ".World", portal.getLoc2().getWorld().getName());
				this.portalsConfig.set(sectionPath + ".X", portal.getLoc2().getX());
				this.portalsConfig.set(sectionPath + ".Y", portal.getLoc2().getY());
				this.portalsConfig.set(sectionPath + ".Z", portal.getLoc2().getZ());
			}
			if (portal.getDest() != null && portal.getDest().getWorld() != null) {
				final String sectionPath = path + "Dest";
				this.portalsConfig.set(sectionPath + ".World", portal.getDest().getWorld().getName());
				this.portalsConfig.set(sectionPath + ".X", portal.getDest().getX());
				this.portalsConfig.set(sectionPath + ".Y", portal.getDest().getY());
				this.portalsConfig.set(sectionPath + ".Z", portal.getDest().getZ());
				// Only the destination records yaw and pitch; the corners store position alone.
				this.portalsConfig.set(sectionPath + ".Yaw", portal.getDest().getYaw());
				this.portalsConfig.set(sectionPath + ".Pitch", portal.getDest().getPitch());
			}
		}
		try {
			this.portalsConfig.save(this.portalsFile);
		} catch (final IOException e) {
			// A failed write is only printed; the map itself is unchanged.
			e.printStackTrace();
		}
	}

	public void loadPortals() {
		try {
			// Re-reads the file from disk; a read failure is printed and loading goes on with
			// whatever portalsConfig already holds.
			this.portalsConfig.load(this.portalsFile);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Without a Portals section nothing is loaded and the map stays as it was.
		if (this.portalsConfig.getConfigurationSection("Portals") != null) {
			for (final String portalName : this.portalsConfig.getConfigurationSection("Portals").getKeys(false)) {
				final String path = "Portals." + portalName + ".";
				Location loc1 = null;
				if (this.portalsConfig.getConfigurationSection(path + "Loc1") != null) {
					// Bukkit.getWorld returns null for a world that is not loaded, giving a
					// Location with no world; missing coordinates read as 0.0.
					loc1 = new Location(Bukkit.getWorld(this.portalsConfig.getString(path + "Loc1.World")),
							this.portalsConfig.getDouble(path + "Loc1.X"),
							this.portalsConfig.getDouble(path + "Loc1.Y"),
							this.portalsConfig.getDouble(path + "Loc1.Z"));
				}
				Location loc2 = null;
				if (this.portalsConfig.getConfigurationSection(path + "Loc2") != null) {
					loc2 = new Location(Bukkit.getWorld(this.portalsConfig.getString(path + "Loc2.World")),
							this.portalsConfig.getDouble(path + "Loc2.X"),
							this.portalsConfig.getDouble(path + "Loc2.Y"),
							this.portalsConfig.getDouble(path + "Loc2.Z"));
				}
				Location dest = null;
				if (this.portalsConfig.getConfigurationSection(path + "Dest") != null) {
					// Yaw and pitch come back as saved, fractions included.
					dest = new Location(Bukkit.getWorld(this.portalsConfig.getString(path + "Dest.World")),
							this.portalsConfig.getDouble(path + "Dest.X"),
							this.portalsConfig.getDouble(path + "Dest.Y"),
							this.portalsConfig.getDouble(path + "Dest.Z"),
							(float) this.portalsConfig.getDouble(path + "Dest.Yaw"),
							(float) this.portalsConfig.getDouble(path + "Dest.Pitch"));
				}
				// A missing or unknown PortalType makes valueOf throw, which ends the loop and
				// leaves the remaining entries unloaded.
				final Portal portal = new Portal(this, portalName, loc1, loc2,
						PortalType.valueOf(this.portalsConfig.getString(path + "PortalType")));
				if (dest != null) {
					portal.setDest(dest);
				}
				// put replaces any portal already stored under this name, so loading twice does
				// not duplicate entries.
				this.portals.put(portalName, portal);
			}
		}
	}

	public void deletePortal() {

		// Acts only when Portals exists and contains the name held in deletePortal; otherwise the
		// file is left as it is.
		if (this.portalsConfig.getConfigurationSection("").contains("Portals") && this.portalsConfig
				.getConfigurationSection("Portals").contains(this.deletePortal)) {

			// Count the top-level keys of the config
			int i = 0;
			for (@SuppressWarnings("unused")
			final String each : this.portalsConfig.getKeys(false)) {
				i++;
			}
			// Whether or not other top-level keys are present, only Portals.<name> is nulled, so
			// the other portals stay in the file.
			if (i != 1) {
				// Delete the section
				this.portalsConfig.set("Portals." + this.deletePortal, null);
				try {
					this.portalsConfig.save(this.portalsFile);
				} catch (final IOException e1) {
					e1.printStackTrace();
				}
				// Re-load the config
				try {
					// Reloading makes portalsConfig match the file just saved.
					this.portalsConfig.load(this.portalsFile);
				} catch (final Exception e) {
					e.printStackTrace();
					return;
				}
			} else {
				// Delete the section
				this.portalsConfig.set("Portals." + this.deletePortal, null);
				try {
					this.portalsConfig.save(this.portalsFile);
				} catch (final IOException e1) {
					e1.printStackTrace();
				}
				// Re-load the config
				try {
					this.portalsConfig.load(this.portalsFile);
				} catch (final Exception e) {
					e.printStackTrace();
					return;
				}
			}
		}
	}

	/**
	 * Renames the file to the first free name.outdated#N in the data folder; onEnable ignores the
	 * returned renameTo result and writes the default under the original name anyway.
	 */
	private boolean moveFile(File toMove) {
		System.out.println("[LegitPortals]: Moving outdated file " + toMove.getName());
		String name = toMove.getName();
		File moveTo = new File(this.getDataFolder(), getNextName(name, 0));
		return toMove.renameTo(moveTo);
	}

	/**
	 * Tries the given number and recurses with number+1 while that file exists: if
	 * settings.properties.outdated#0 and #1 exist, a call with 0 returns
	 * settings.properties.outdated#2.
	 */
	private String getNextName(String name, int number) {
		File test = new File(this.getDataFolder(), name + ".outdated#" + number);
		if (!test.exists()) {
			return test.getName();
		} else {
			return this.getNextName(name, ++number);
		}
	}

	public static LegitPortalsPlugin getInstance() {
		return instance;
	}
}
