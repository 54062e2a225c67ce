/*
 * A named portal: the box of blocks between two corners, its type, and for a REGULAR portal the
 * destination a player is sent to. The plugin keeps every portal in its portals map.
 */
package plugins.aljedthelegit.legitportals;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import plugins.aljedthelegit.legitportals.utils.PortalType;

public class Portal {

	// Reference to the plugin.
	private final LegitPortalsPlugin plugin;

	private final String name;

	private final Location loc1;

	private final Location loc2;

	private Location dest;

	private PortalType portalType;

	public Portal(LegitPortalsPlugin plugin, String name, Location loc1, Location loc2, PortalType portalType) {
		this.plugin = plugin;
		this.name = name;
		this.loc1 = loc1;
		this.loc2 = loc2;
		this.portalType = portalType;
	}

	public String getName() {
		return this.name;
	}

	public Location getLoc1() {
		return this.loc1;
	}

	public Location getLoc2() {
		return this.loc2;
	}

	public Location getDest() {
		return this.dest;
	}

	public void setDest(Location dest) {
		this.dest = dest;
	}

	public PortalType getPortalType() {
		return this.portalType;
	}

	public void setPortalType(PortalType portalType) {
		this.portalType = portalType;
	}

	/**
	 * The location of every block in the box between the two corners, taken in either order, in
	 * loc1's world with whole block coordinates, as a player's block location has them; none when a
	 * corner's world was not loaded at start.
	 */
	public List<Location> getLocs() {
		final List<Location> locs = new ArrayList<Location>();
		if (this.loc1.getWorld() == null || this.loc2.getWorld() == null) {
			return locs;
		}
		final Location a = this.loc1.getBlock().getLocation();
		final Location b = this.loc2.getBlock().getLocation();
		for (double x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++) {
			for (double y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++) {
				for (double z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++) {
					locs.add(new Location(a.getWorld(), x, y, z));
				}
			}
		}
		return locs;
	}
}
