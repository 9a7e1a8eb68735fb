// Stand-in for Bukkit's ArmorStand: only its name is kept.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;

/**
 * Keeps only the custom name; the other setters do nothing here, unlike Bukkit's.
 */
public class ArmorStand extends Entity {
	public String name;

	public ArmorStand(List<Entity> world, Location location) {
		super(world, location);
	}

	public EntityType getType() {
		return EntityType.ARMOR_STAND;
	}

	public void setGravity(boolean gravity) {
	}

	public void setVisible(boolean visible) {
	}

	public void setCustomName(String name) {
		this.name = name;
	}

	public void setCustomNameVisible(boolean visible) {
	}
}
