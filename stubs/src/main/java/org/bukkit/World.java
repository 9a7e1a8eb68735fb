// Stand-in for Bukkit's World: the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.*;

public class World {
	private final List<Entity> entities = new ArrayList<>();

	// A copy, so that entities can be removed while it is walked.
	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	// Only armor stands are spawned here, each with its own copy of the location.
	public Entity spawnEntity(Location location, EntityType type) {
		return new ArmorStand(entities, location.clone());
	}
}
