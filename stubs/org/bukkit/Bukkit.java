// Bukkit server stand-in.
package org.bukkit;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
	private static PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Gives Java's global logger here, not the server's logger.
	 */
	public static Logger getLogger() {
		return Logger.getGlobal();
	}

	public static JavaPlugin load(Path dataFolder) throws Exception {
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.setDataFolder(dataFolder);
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Not in Bukkit: words[1] names the world, [2] the damager, [3] the victim, [4] both
	 * positions' x, [5] the base damage; the result is the damage after listeners.
	 */
	public static double hit(String[] words) throws Exception {
		World world = new World(words[1], new Location(0));
		Location location = new Location(Double.parseDouble(words[4]));
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(spawn(words[2], world, location), spawn(words[3], world, location), Double.parseDouble(words[5]));
		pluginManager.callEvent(event);
		return event.getDamage();
	}

	private static Entity spawn(String name, World world, Location location) {
		return name.startsWith("Player") ? new Human(name, world, location) : new Mob(name, world, location);
	}

	private record Mob(String getName, World getWorld, Location getLocation) implements Entity {
	}

	private record Human(String getName, World getWorld, Location getLocation) implements Player {
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = load(Path.of("plugins", (String) description.get("name")));
		for (Scanner scanner = new Scanner(System.in); scanner.hasNextLine();) {
			String[] words = scanner.nextLine().split(" ");
			if (words[0].equals("hit")) {
				System.out.println(hit(words));
			} else if (((Map<?, ?>) description.get("commands")).containsKey(words[0])) {
				plugin.onCommand(System.out::println, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
			} else {
				System.out.println("Unknown command: " + words[0]);
			}
		}
	}

}
