// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private Path configFile;
	private FileConfiguration config;

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public void setDataFolder(Path dataFolder) {
		configFile = dataFolder.resolve("config.yml");
	}

	public void saveDefaultConfig() {
		try {
			if (!Files.exists(configFile)) {
				Files.createDirectories(configFile.getParent());
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Bundled config.yml isn't applied as defaults, unlike Bukkit.
	 */
	public void reloadConfig() {
		try {
			config = new Yaml().loadAs(Files.readString(configFile), FileConfiguration.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Null before reloadConfig, unlike Bukkit, which loads lazily.
	 */
	public FileConfiguration getConfig() {
		return config;
	}

}
