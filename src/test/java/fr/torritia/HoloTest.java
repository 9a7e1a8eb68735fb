/*
 * Drives the Holo plug-in through the stub server's console lines and checks its board and stored
 * kills. Each test starts a server in a temporary folder, loads the compiled plug-in from
 * target/classes, and feeds it join, kill, die, quit, tick and stop lines. It reads the board back
 * through the holo command, which gives the armor stands' names from top to bottom. Stored counts
 * are read from the plug-in's data under the player's name-derived UUID followed by .kills.
 */
package fr.torritia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HoloTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Starts the plug-in as the server does, with no kills in memory, as after a restart.
	private Server start(String... lines) throws Exception {
		Holo.tkills.clear();
		// The constructor makes this the server Bukkit hands calls to, replacing any earlier
		// start, and reads back a players.txt left in the folder by one.
		Server server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		for (String line : lines) server.command(line);
		return server;
	}

	private String stored(String name) {
		// A Player's UUID depends on the name alone, so a fresh Player gives the same key the
		// plug-in stored under; a stored 1 comes back as "1", and a missing key as null.
		return Holo.getInstance().getData().getString(new Player(name, null).getUniqueId() + ".kills");
	}

	@Test
	public void enableWritesTheFilesAndSpawnsTheBoard() throws Exception {
		List<String> holo = start().command("holo");
		assertEquals(13, holo.size());
		// Before any update, the thirteen stands show only these four texts, in this top-down
		// order of first appearance.
		assertEquals(List.of("Leaderboard", "Most kills", "----------", "Loading..."), holo.stream().distinct().toList());
		assertEquals(80, Bukkit.getWorld("world").getEntities().get(0).location.y, 0);
		File data = Holo.getInstance().dataFile;
		assertTrue(new File(folder.getRoot(), "plugins/Holo/config.yml").exists() && data.exists());
		// A broken data file must make the next start throw and must be left as it was, not
		// overwritten.
		Files.writeString(data.toPath(), "[");
		assertThrows(Exception.class, this::start);
		assertEquals("[", Files.readString(data.toPath()));
	}

	@Test
	public void joinWritesNewPlayersAndGivesBackStoredKills() throws Exception {
		// Load points the plug-in's data folder at plugins/Holo under the server folder, so this
		// file is read on enable.
		File data = new File(folder.newFolder("plugins", "Holo"), "playerdata.yml");
		Files.writeString(data.toPath(), new Player("Ann", null).getUniqueId() + ":\n  kills: 3\n");
		// Index 3 is the first line under the three header lines; Ann, stored with 3 kills,
		// outranks Bob with 0.
		assertEquals("#1 Ann: 3 kills", start("join Ann", "join Bob", "tick 1").command("holo").get(3));
		assertEquals("0", stored("Bob"));
	}

	@Test
	public void aKillCountsForTheKillerOnly() throws Exception {
		// A kill line fires Carol's death with Bob as killer; the die line fires a death with no
		// killer, which must add nothing.
		start("join Bob", "join Carol", "kill Bob Carol", "die Carol");
		assertEquals("1", stored("Bob"));
		assertEquals("0", stored("Carol"));
	}

	@Test
	public void updateRanksTheBestTenEveryThirtyTicks() throws Exception {
		Server server = start("join Bob", "join Carol", "kill Bob Carol", "kill Bob Carol", "kill Carol Bob", "tick 1");
		// One kill reads as kill, not kills; with only two players ranked, the third rank line
		// still shows Loading....
		List<String> ranking = List.of("#1 Bob: 2 kills", "#2 Carol: 1 kill", "Loading...");
		assertEquals(ranking, server.command("holo").subList(3, 6));
		// Eleven players now fill all ten rank lines (13 stands less 3 header lines), but only
		// after the next update.
		for (int i = 0; i < 9; i++) server.command("join P" + i);
		server.command("tick 29");
		assertEquals(ranking, server.command("holo").subList(3, 6));
		server.command("tick 1");
		// The thirtieth tick after the last update must rerun it.
		assertFalse(server.command("holo").contains("Loading..."));
	}

	@Test
	public void disableRemovesTheBoardOnly() throws Exception {
		Server server = start();
		World world = Bukkit.getWorld("world");
		// A stand the plug-in did not spawn must survive stop.
		Entity mine = world.spawnEntity(new Location(world, 0, 0, 0), EntityType.ARMOR_STAND);
		server.command("stop");
		assertEquals(List.of(mine), world.getEntities());
	}

	@Test
	public void killsSurviveARejoinAndARestart() throws Exception {
		start("join Bob", "join Carol", "kill Bob Carol", "quit Bob", "join Bob", "stop");
		assertEquals("1", stored("Bob"));
		// The new start clears tkills, so Bob's count must come back from the data file.
		assertEquals("#1 Bob: 1 kill", start("tick 1").command("holo").get(3));
	}
}
