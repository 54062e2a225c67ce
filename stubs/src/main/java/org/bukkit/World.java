// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit;

public class World {

	private final String name;

	public World(final String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
}
