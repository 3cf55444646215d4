// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.List;

/**
 * Unlike Bukkit, keys aren't split at dots.
 */
public class FileConfiguration extends HashMap<String, Object> {

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		return (List<String>) getOrDefault(path, List.of());
	}

}
