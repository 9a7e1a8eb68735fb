// Stand-in for a Minecraft server, which can't run here; its console is in the README.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private record Task(Runnable runnable, long start, long period) {
	}

	final World world = new World();
	// Every player that ever joined (players.txt), and those online.
	final Map<UUID, OfflinePlayer> players = new LinkedHashMap<>();
	final Map<String, Player> online = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private final Path known;
	public File pluginFolder;
	private JavaPlugin plugin;

	public Server(File folder) throws IOException {
		known = new File(folder, "players.txt").toPath();
		for (String name : Files.exists(known) ? Files.readAllLines(known) : List.<String>of()) {
			OfflinePlayer player = new OfflinePlayer(name);
			players.put(player.getUniqueId(), player);
		}
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load(new File(args[0]));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.command(in.nextLine()).forEach(System.out::println);
	}

	// Loads a plug-in's jar or class folder, and enables it.
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		pluginFolder = known.resolveSibling("plugins/" + description.get("name")).toFile();
		plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	// Runs a console line and returns what it prints.
	public List<String> command(String line) throws IOException {
		String[] word = line.split(" ");
		switch (word[0]) {
		case "join" -> {
			Player player = new Player(word[1], null);
			if (players.put(player.getUniqueId(), player) == null) Files.writeString(known, word[1] + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			online.put(word[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		// Quit fires no PlayerQuitEvent here, unlike a real server, and the player stays known.
		case "quit" -> online.remove(word[1]);
		case "kill" -> pluginManager.callEvent(new PlayerDeathEvent(new Player(word[2], new Player(word[1], null))));
		case "die" -> pluginManager.callEvent(new PlayerDeathEvent(new Player(word[1], null)));
		case "tick" -> {
			for (int i = Integer.parseInt(word[1]); i > 0; i--, tick++) {
				for (Task task : tasks) if (tick >= task.start && (tick - task.start) % task.period == 0) task.runnable.run();
			}
		}
		case "stop" -> plugin.onDisable();
		case "holo" -> {
			return world.getEntities().stream().sorted(Comparator.comparingDouble(stand -> -stand.location.y)).map(stand -> ((ArmorStand) stand).name).toList();
		}
		}
		return List.of();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// The server is its own scheduler here.
	public Server getScheduler() {
		return this;
	}

	/**
	 * Unlike Bukkit's runTaskTimer, this returns no task, so a timer can't be cancelled; delay and
	 * period count the ticks stepped by the tick line.
	 */
	public void runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.add(new Task(runnable, tick + delay, period));
	}
}
