// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {

	private final Location location;

	public Block(final World world, final int x, final int y, final int z) {
		this.location = new Location(world, x, y, z);
	}

	/** The block's whole coordinates, with no facing. */
	public Location getLocation() {
		return this.location;
	}
}
