// Bukkit stand-in.
package org.bukkit;

public record World(String getName, Location getSpawnLocation) {
}
