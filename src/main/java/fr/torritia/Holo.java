/*
 * Bukkit plugin entry point that keeps kill counts per player UUID in the static tkills map,
 * backed by playerdata.yml, and shows them on a hologram leaderboard. onEnable saves the default
 * config, sets the static instance, runs init to seed counts for every known offline player, then
 * builds the LeaderBoard at the configured location and registers the join and death listeners.
 * The static players, tkills and stands are shared with those classes. Persisting takes two calls
 * in order: saveData copies counts into the YAML held in memory, and save writes it to disk.
 */
package fr.torritia;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Holo extends JavaPlugin {
	
	public File		dataFile;
	YamlConfiguration	data;
	public static Holo instance;
	
	public static Set<String> players;
	
	public static Map<UUID, Integer> tkills = new HashMap<UUID, Integer>();
	/**
	 * Armor stands spawned by LeaderBoard, kept so onDisable can remove exactly those.
	 */
	static Set<Entity> stands = new HashSet<>();
	
	public Holo() {
		 super();
		 // The data file sits in the plugin's data folder and is created on its first read or
		 // save.
		 this.dataFile = new File(getDataFolder(), "playerdata.yml");
		 data = new YamlConfiguration();
	}
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Set before init, which returns at once while instance is null.
		instance = this;
		init();
		new LeaderBoard(this,new Location(Bukkit.getWorld(getConfig().getString("holo.world")), getConfig().getInt("holo.x"), getConfig().getInt("holo.y"), getConfig().getInt("holo.z")));
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Join(this), this);
		pm.registerEvents(new PlayerDeath(this), this);
	} 
	
	
	@Override
	public void onDisable() {
		saveData();
		for (World world : Bukkit.getWorlds()) {
		     for (Entity mob : world.getEntities()) {
		         // Removes only the leaderboard stands spawned in onEnable, so they do not remain
		         // after shutdown.
		         if (mob.getType() == EntityType.ARMOR_STAND && stands.remove(mob)) {
		        	 mob.remove();
		         }
		     }
		 }
	} 

	public static Holo getInstance() {
		return instance;
	}
	
	public void init() {
		if(instance == null) return;
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		getData().options().copyDefaults(true);
		save();
		// Deep keys hold both each UUID and its "UUID.kills" path, so contains(uuid) matches
		// top-level entries. This set is read at enable; Join adds the players new since.
		players = getData().getKeys(true);
		if(players == null) players = new HashSet<>();
		if(players != null) {
			// Known UUIDs take their stored count and others start at 0 in both map and file; a
			// stored "kills: 4" under a UUID yields tkills 4.
			for(OfflinePlayer p : Bukkit.getOfflinePlayers()) {
				if(players.contains(p.getUniqueId().toString())) {
					tkills.put(p.getUniqueId(), getData().getInt(p.getUniqueId().toString()+".kills"));
				} else {
					tkills.put(p.getUniqueId(), 0);
					getData().set(p.getUniqueId()+".kills", 0);
				}
			}
		}
		saveData();
		save();
	}
	
	/**
	 * Reads the file again on every call; a missing file is created empty first, and a load
	 * failure is thrown only when the file already existed.
	 */
	public YamlConfiguration getData() {
		if (dataFile.exists()) {
			try {
				data.load(dataFile);
	          } catch (Exception e) {
	        	  throw new RuntimeException(e);
	          } 
	        }
	       else {
	    	   try {
	    		   dataFile.createNewFile();
		    	   try {
					data.load(dataFile);
		    	   } catch (Exception e) {
		    		   e.printStackTrace();
		    	   }
	          } catch (Exception e) {
	        	  e.printStackTrace();
	            }
	        }
		return data;	
	}
	
	/**
	 * Covers offline players already in players and every online player; nothing reaches disk
	 * until save.
	 */
	public void saveData() {
		for(OfflinePlayer p : Bukkit.getOfflinePlayers()) {
			UUID pUuid = p.getUniqueId();
			if(players != null && players.contains(pUuid.toString())) {
				data.set(pUuid.toString()+".kills", tkills.get(pUuid));
			}
		}
			for(Player p : Bukkit.getOnlinePlayers()) {
				UUID pUuid = p.getUniqueId();
				data.set(pUuid.toString()+".kills", tkills.get(pUuid));
			}
			
		}

	public void save() {
		if (dataFile.exists()) {
	          try {
	        	  data.save(dataFile);
	          } catch (Exception e) {
	        	  e.printStackTrace();
	          } 
	        }
	       else {
	    	   try {
	    		   dataFile.createNewFile();
		    	   try {
		    		   data.save(dataFile);
		    	   } catch (Exception e) {
		    		   e.printStackTrace();
		    	   }
	          } catch (Exception e) {
	        	  e.printStackTrace();
	            }
	        }
	
	}
}
