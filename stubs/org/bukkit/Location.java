// Bukkit stand-in.
package org.bukkit;

public record Location(double x) {

	/**
	 * Measures only along x here, unlike Bukkit's 3D distance.
	 */
	public double distance(Location location) {
		return Math.abs(x - location.x);
	}

}
