// Bukkit stand-in.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit has six priorities.
	 */
	LOW
}
