// Bukkit stand-in.
package org.bukkit.entity;

public interface Projectile extends Entity {

	/**
	 * Object here; Bukkit returns ProjectileSource.
	 */
	Object getShooter();

}
