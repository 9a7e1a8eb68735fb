// Stand-in for Bukkit's Bukkit: hands each call on to the running Server.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static World getWorld(String name) {
		return name.equals("world") ? server.world : null;
	}

	public static List<World> getWorlds() {
		return List.of(server.world);
	}

	public static Collection<OfflinePlayer> getOfflinePlayers() {
		return server.players.values();
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.online.values();
	}

	public static OfflinePlayer getOfflinePlayer(UUID uuid) {
		// An unknown UUID gives null here; Bukkit returns a player object.
		return server.players.get(uuid);
	}
}
