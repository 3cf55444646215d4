// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
	DARK_RED, GRAY, GREEN, RED;

	@Override
	public String toString() {
		// Empty here, unlike Bukkit's colour code.
		return "";
	}

}
