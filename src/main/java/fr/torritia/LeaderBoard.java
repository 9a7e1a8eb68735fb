/*
 * Builds a hologram from invisible, gravity-free armor stands whose visible names form the text:
 * three header lines from config, then ten rank lines showing a loading text. The constructor
 * schedules update every 30 ticks starting at once, and update sorts the kill counts and renames
 * the rank stands.
 */
package fr.torritia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class LeaderBoard {

	private List<ArmorStand> armorstands = new ArrayList<>();
	private Location location;
	
	public LeaderBoard(Holo main, Location location){
		this.location = location;
		createLeaderBoard();	
		main.getServer().getScheduler().runTaskTimer(main, this::update, 0L, 30L);
	}
	
	private void createLeaderBoard() {
		Location loc = location.clone();
		createArmorStand(Holo.getInstance().getConfig().getString("holo.line1"), loc);
		// subtract changes loc in place, so each line sits 0.25 lower: with y 100 the headers are
		// at 100, 99.75 and 99.5, and the ranks run from 99.25 down to 97.0.
		loc = loc.subtract(0.0, 0.25, 0.0);
		createArmorStand(Holo.getInstance().getConfig().getString("holo.line2"), loc);
		loc = loc.subtract(0.0, 0.25, 0.0);
		createArmorStand(Holo.getInstance().getConfig().getString("holo.line3"), loc);
		loc = loc.subtract(0.0, 0.25, 0.0);
		for(int i = 1;i < 11;i ++ ) {
			this.armorstands.add(createArmorStand(Holo.getInstance().getConfig().getString("holo.chargement"), loc));
			loc = loc.subtract(0.0, 0.25, 0.0);
		}
	}

	public void update() {
		int count =  0;
	    Object[] a = Holo.tkills.entrySet().toArray();
	    Arrays.sort(a, new Comparator() {
	        @Override
			public int compare(Object o1, Object o2) {
	            // Comparing o2 to o1 sorts by kills, highest first.
	            return ((Map.Entry<UUID, Integer>) o2).getValue().compareTo(
	            		((Map.Entry<UUID, Integer>) o1).getValue());
	        }
	    });
	    for (Object e : a) {
	    	// Only the first ten entries are shown; with fewer players the remaining stands keep
	    	// their earlier text.
	    	if(count <= 9) {
	    		// count+1 is added before the string join, so rank 0 with 3 kills turns "{number}.
	    		// {player} {kills}" into "1. Name 3 kills".
	    		this.armorstands.get(count).setCustomName((Holo.getInstance().getConfig().getString("holo.player").replace("{number}", count+1+"")).replace("{player}", Bukkit.getOfflinePlayer(((Map.Entry<UUID, Integer>)e).getKey()).getName()).replace("{kills}",((Map.Entry<UUID, Integer>) e).getValue()+ plural(((Map.Entry<UUID, Integer>) e).getValue())));
	    		count++;
	    	}
	    }
	}
	
	public String plural(int value) {  
		return value == 1 || value == 0 ? " kill" : " kills";
	}

	private ArmorStand createArmorStand(String name, Location loc) {
		ArmorStand armorStand = (ArmorStand) loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);
		armorStand.setGravity(false);
		armorStand.setVisible(false);
		armorStand.setCustomName(name);
		armorStand.setCustomNameVisible(true);
		Holo.stands.add(armorStand);
		return armorStand;
	}

}
