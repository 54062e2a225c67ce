// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

public class Location {

	private final World world;

	private final double x, y, z;

	private final float yaw, pitch;

	public Location(final World world, final double x, final double y, final double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(final World world, final double x, final double y, final double z, final float yaw,
			final float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return this.world;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	public float getYaw() {
		return this.yaw;
	}

	public float getPitch() {
		return this.pitch;
	}

	/** The block that holds this location; as on a server, a location with no world has none and throws. */
	public Block getBlock() {
		return new Block(Objects.requireNonNull(this.world), (int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
	}

	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof Location)) {
			return false;
		}
		final Location that = (Location) other;
		return Objects.equals(this.world, that.world) && this.x == that.x && this.y == that.y && this.z == that.z
				&& this.yaw == that.yaw && this.pitch == that.pitch;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.world, this.x, this.y, this.z, this.yaw, this.pitch);
	}

	@Override
	public String toString() {
		return (this.world == null ? "no world" : this.world.getName()) + " " + this.x + " " + this.y + " " + this.z
				+ " yaw " + this.yaw + " pitch " + this.pitch;
	}
}
