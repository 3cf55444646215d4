/*
 * Runs the plugin on the stub server: each test loads it into a new temporary data folder,
 * collects command replies in a list, and fires simulated hits, comparing the damage left after
 * listeners with expected values; the damage test rewrites config.yml and reloads before each
 * group of hits.
 */
package calberex.mobdifficulty;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class MobDifficultyTest {

	private Path folder;
	private MobDifficulty plugin;
	private List<String> messages = new ArrayList<>();

	@Before
	public void enable() throws Exception {
		folder = Files.createTempDirectory(null);
		plugin = (MobDifficulty) Bukkit.load(folder);
	}

	private void command(String... args) {
		plugin.onCommand(messages::add, null, "mobdifficulty", args);
	}

	private void assertHit(double damage, String hit) throws Exception {
		// For "world Zombie Player" the line becomes "hit world Zombie Player 100 5": a Zombie
		// hits a player, both at x 100, with base damage 5, and the zero delta demands an exact
		// match.
		assertEquals(damage, Bukkit.hit(("hit " + hit + " 100 5").split(" ")), 0);
	}

	@Test
	public void enableWritesConfig() throws Exception {
		assertHit(6, "world Zombie Player");
	}

	@Test
	public void commandHelpAndError() {
		command();
		command("help");
		command("h");
		command("x");
		assertEquals(messages.subList(1, 3), messages.subList(3, 5));
		assertEquals(messages.subList(1, 3), messages.subList(5, 7));
		assertEquals("[MobDifficulty] Could not find sub-command \"x\".", messages.get(7));
	}

	@Test
	public void damageRules() throws Exception {
		Files.writeString(folder.resolve("config.yml"), "worldList: [end]\ndamageModifier: -1\ndecrementEvery: 0");
		command("reload");
		assertHit(6, "end Zombie Player");
		assertHit(5, "end Player Zombie");
		Files.writeString(folder.resolve("config.yml"), "enabledByDefault: true\nworldList: [end]\naffectArmor: true\nmaximumDamage: 5.5\nminimumDamage: 4.5");
		command("reload");
		assertHit(5, "end Zombie Player");
		assertHit(5.5, "world Zombie Player");
		assertHit(4.5, "world Player Zombie");
		assertHit(5, "world Player Player");
	}

}
