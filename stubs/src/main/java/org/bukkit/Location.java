// Stand-in for Bukkit's Location: a place in a world.
package org.bukkit;

/**
 * Holds a world and public x, y, z, with no yaw or pitch.
 */
public class Location {
	private final World world;
	public double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}
}
