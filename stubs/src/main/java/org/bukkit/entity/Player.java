// Stand-in for Bukkit's Player: a player in the game, and who killed them if they died.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public class Player extends OfflinePlayer {
	private final Player killer;

	public Player(String name, Player killer) {
		super(name);
		this.killer = killer;
	}

	public Player getKiller() {
		return killer;
	}
}
