// Stand-in for Bukkit's Entity: a thing at a place in its world's list.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;

public abstract class Entity {
	public final Location location;
	private final List<Entity> world;

	Entity(List<Entity> world, Location location) {
		this.world = world;
		this.location = location;
		world.add(this);
	}

	public abstract EntityType getType();

	public void remove() {
		world.remove(this);
	}
}
