/*
 * Changes combat damage according to how far the damaged entity stands from its world's spawn
 * point, in the worlds where the plugin is active. onEnable loads the config into fields and then
 * registers this class as the listener. The reload command runs loadConfig again, so later damage
 * events read the new values. Damage from non-player sources grows with distance. When affectArmor
 * is set, damage that players or their projectiles deal to non-players shrinks by the same amount.
 * The result is clamped, can be reported to both sides, and is written back to the event.
 */
package calberex.mobdifficulty;

import java.text.DecimalFormat;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MobDifficulty extends JavaPlugin implements Listener {
	
	/**
	 * One decimal place, used only in the damage messages.
	 */
	private DecimalFormat format = new DecimalFormat("0.0");
	/**
	 * A maximumDamage of zero or less turns the upper cap off; minimumDamage is always applied.
	 */
	private double damageModifier, decrementEvery, minimumDamage, maximumDamage;
	private boolean enabledByDefault, affectArmor, sendDamageMessage;
	private List<String> worlds;

	@Override
	public void onEnable() {
		loadConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0 || args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("h")) {
			if (args.length == 0) {
				sendMessage(sender, ChatColor.RED, "Specify a sub-command:");
			}
			sendMessage(sender, ChatColor.GRAY, "/mobdifficulty help - view plugin sub-commands");
			sendMessage(sender, ChatColor.GRAY, "/mobdifficulty reload - reload the config.yml");
		} else if (args[0].equalsIgnoreCase("reload")) {
			loadConfig();
			sendMessage(sender, ChatColor.GREEN, "config.yml reloaded successfully.");
		} else {
			sendMessage(sender, ChatColor.RED, "Could not find sub-command \"" + args[0] + "\".");
			sendMessage(sender, ChatColor.RED, "Type \"/mobdifficulty help\" for a list of sub-commands.");
		}
		return true;
	}
	
	/**
	 * saveDefaultConfig writes the bundled file only when none exists, and reloadConfig then
	 * re-reads the file from disk, so edits made before a reload take effect.
	 */
	private void loadConfig() {
		saveDefaultConfig();
		reloadConfig();
		damageModifier = getConfig().getDouble("damageModifier");
		if (damageModifier <= 0) {
			damageModifier = 0.1;
			Bukkit.getLogger().log(Level.WARNING, "damageModifier config value cannot be less than or equal to zero.");
			Bukkit.getLogger().log(Level.WARNING, "damageModifier overwritten to default value (" + damageModifier + ").");
		}
		decrementEvery = getConfig().getDouble("decrementEvery");
		// A zero step would make the distance division yield infinity or NaN in onDamage, so
		// non-positive values are replaced.
		if (decrementEvery <= 0) {
			decrementEvery = 10;
			Bukkit.getLogger().log(Level.WARNING, "decrementEvery config value cannot be less than or equal to zero.");
			Bukkit.getLogger().log(Level.WARNING, "decrementEvery overwritten to default value (" + decrementEvery + ").");
		}
		worlds = getConfig().getStringList("worldList");
		enabledByDefault = getConfig().getBoolean("enabledByDefault");
		// With an empty list and a false default, the check in onDamage is false for every world.
		if (worlds.size() == 0 && !enabledByDefault) {
			Bukkit.getLogger().log(Level.WARNING, "config value \"enabledByDefault\" is false, but no worlds are specified! (This plugin is disabled on all worlds. Either set enabledByDefault to true, or list a world under \"worldList\".)");
		}
		affectArmor = getConfig().getBoolean("affectArmor");
		sendDamageMessage = getConfig().getBoolean("sendDamageMessage");
		maximumDamage = getConfig().getDouble("maximumDamage");
		minimumDamage = getConfig().getDouble("minimumDamage");
	}
	
	private void sendMessage(CommandSender sender, ChatColor color, String message) {
		sender.sendMessage(color + "[MobDifficulty] " + message);
	}
	
	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void onDamage(EntityDamageByEntityEvent event) {
		// Active when the world's presence in the list differs from the default setting
		if (enabledByDefault != worlds.contains(event.getEntity().getWorld().getName())) {
			double damage = event.getDamage();
			if (event.getDamager() instanceof Player || event.getDamager() instanceof Projectile projectile && projectile.getShooter() instanceof Player) {
				if (affectArmor && !(event.getEntity() instanceof Player)) {
					// The offset is subtracted here, so at 100 blocks with step 10 and modifier
					// 0.1, a player's 5.0 hit on a mob becomes 4.0. Player targets are excluded,
					// so player-versus-player damage keeps its value until the clamp.
					damage = event.getDamage() -
							(((event.getEntity().getLocation().distance(event.getEntity().getWorld().getSpawnLocation())) /
							decrementEvery) * damageModifier);
				}
			} else {
				// Example: a mob hit 100 blocks from spawn, with step 10 and modifier 0.1, turns
				// 4.0 damage into 4 + 100/10*0.1 = 5.0.
				damage = event.getDamage() +
						((event.getEntity().getLocation().distance(event.getEntity().getWorld().getSpawnLocation()) /
						decrementEvery) * damageModifier);
			}
			// Because this is an else-if, a value cut to the cap is not checked against the
			// minimum.
			if (damage > maximumDamage && maximumDamage > 0) {
				damage = maximumDamage;
			}else if (damage < minimumDamage) {
				damage = minimumDamage;
			}
			// The differences use event.getDamage(), which still holds the original value because
			// setDamage runs afterwards. The explicit "+" is added only for non-negative
			// differences, since negative ones already format with a minus sign.
			if (sendDamageMessage) {
				sendMessage(event.getEntity(), ChatColor.RED,
						"You received " + ChatColor.DARK_RED + format.format(damage) + ChatColor.RED + " (" +
						((damage - event.getDamage()) >= 0 ? "+" : "") + format.format(damage - event.getDamage()) +
						") damage from " + ChatColor.DARK_RED + event.getDamager().getName() + ChatColor.RED + ".");
				sendMessage(event.getDamager(), ChatColor.RED,
						"You dealt " + ChatColor.DARK_RED + format.format(damage) + ChatColor.RED + " (" +
						((damage - event.getDamage()) >= 0 ? "+" : "") + format.format(damage - event.getDamage()) +
						") damage to " + ChatColor.DARK_RED + event.getEntity().getName() + ChatColor.RED + ".");
			}
			event.setDamage(damage);
		}
	}

}
