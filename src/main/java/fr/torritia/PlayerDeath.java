/*
 * Listener that, when a player is killed by another player, adds one to the killer's count in
 * Holo.tkills.
 */
package fr.torritia;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener {
	
	public PlayerDeath(Holo holo) {}

	@EventHandler
	public void death(PlayerDeathEvent e) {
		Player p = e.getEntity();
		if(e.getEntity() instanceof Player && p.getKiller() instanceof Player) {
			Player k = p.getKiller();
			UUID kUuid = k.getUniqueId();
			// saveData then save write the new count to disk immediately.
			Holo.tkills.put(kUuid, Holo.tkills.get(kUuid) + 1);
			Holo.getInstance().saveData();
			Holo.getInstance().save();
		}
	}
}
