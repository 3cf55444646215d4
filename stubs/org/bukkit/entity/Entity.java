// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {

	String getName();

	World getWorld();

	Location getLocation();

	/**
	 * Prints to standard output, unlike Bukkit.
	 */
	default void sendMessage(String message) {
		System.out.println(getName() + ": " + message);
	}

}
