// Stand-in for Bukkit's JavaPlugin: a plug-in's server, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	private final File dataFolder = Bukkit.getServer().pluginFolder;
	private final File configFile = new File(dataFolder, "config.yml");
	private YamlConfiguration config;

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	// Copies the jar's config.yml when the data folder lacks it.
	public void saveDefaultConfig() {
		if (configFile.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			config = new YamlConfiguration();
			// A missing config.yml throws here; Bukkit gives an empty config, with the jar's as
			// defaults.
			config.load(configFile);
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
