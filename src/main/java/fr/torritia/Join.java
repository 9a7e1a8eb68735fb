package fr.torritia;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {
	
	public Join(Holo holo) {
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(Holo.players != null) {
			// Players present in the file reload their kills. Others start at 0 and are added to the
			// set, so that a rejoin keeps their kills. Both changes are then written and flushed.
			if(Holo.players.contains(e.getPlayer().getUniqueId().toString())) {
				UUID pUuid = p.getUniqueId();
				Holo.tkills.put(pUuid, Holo.getInstance().getData().getInt(pUuid.toString()+".kills") );
			} else {
				Holo.getInstance().getData().set(e.getPlayer().getUniqueId()+".kills", 0);
				Holo.tkills.put(e.getPlayer().getUniqueId(), 0);
				Holo.players.add(e.getPlayer().getUniqueId().toString());
			}	
		}
		Holo.getInstance().saveData();
		Holo.getInstance().save();
	}
}
