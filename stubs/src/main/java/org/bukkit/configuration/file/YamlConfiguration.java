// Stand-in for Bukkit's YamlConfiguration: YAML as nested maps, where "a.b" is key b under key a.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();

	public void load(File file) {
		try {
			// Bad YAML throws SnakeYAML's unchecked error here, where Bukkit's load throws the
			// checked InvalidConfigurationException.
			Map<String, Object> map = new Yaml().load(Files.readString(file.toPath()));
			root = map == null ? new LinkedHashMap<>() : map;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Write failures throw unchecked here; Bukkit's save throws IOException.
		try {
			Files.writeString(file.toPath(), new Yaml(options).dump(root));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		map.put(keys[keys.length - 1], value);
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		addKeys(root, "", deep, keys);
		return keys;
	}

	private void addKeys(Map<?, ?> map, String prefix, boolean deep, Set<String> keys) {
		map.forEach((key, value) -> {
			keys.add(prefix + key);
			if (deep && value instanceof Map<?, ?> child) addKeys(child, prefix + key + ".", deep, keys);
		});
	}

	public YamlConfiguration options() {
		return this;
	}

	// No defaults are kept here, so none are copied.
	public void copyDefaults(boolean copy) {
	}
}
