// Stand-in for Bukkit's OfflinePlayer: a player known to the server.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {
	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	// As on a server in offline mode, the UUID comes from the name.
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	public String getName() {
		return name;
	}
}
