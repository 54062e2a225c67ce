// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit. It knows only the
// empty hand and the material of the bundled Portal Wand.
package org.bukkit;

public enum Material {

	AIR(0), BLAZE_ROD(369);

	private final int id;

	Material(final int id) {
		this.id = id;
	}

	/** The material with this numeric item id, or null. */
	public static Material getMaterial(final int id) {
		for (final Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
