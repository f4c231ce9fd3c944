/*
 * Runs the plug-in end to end through StandinServer, which is rooted in a JUnit temporary folder
 * that each test gets fresh, and reads the results back through Main's public members and fields.
 * Starting a second server on the same folder within one test acts as a restart. The event tests
 * send each event through the server's plugin manager and read back whether a handler cancelled
 * it.
 */
package ZalviLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandinServer;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every call builds a new server on the same root, so a later call in the same test sees
	 * whatever files the earlier server left behind.
	 */
	private StandinServer start() throws Exception {
		return new StandinServer(folder.getRoot());
	}

	@Test
	public void enablesFromPluginYmlAndRegistersGlow() throws Exception {
		StandinServer server = start();
		assertTrue(server.plugin instanceof Main);
		assertSame(server.plugin, Main.getInstace());
		assertTrue(Enchantment.getById(100) instanceof Glow);
	}

	@Test
	public void soulsLedgerKeepsBalancesAcrossRestart() throws Exception {
		StandinServer server = start();
		Main main = (Main) server.plugin;
		Player steve = server.join("Steve", false);
		// The names differ only in case, and Player and String overloads are mixed, yet all five
		// calls change one balance: 10 + 5 + 2 - 3 - 4 = 10.
		main.setAlmas("STEVE", 10);
		main.addAlmas("steve", 5);
		main.addAlmas(steve, 2);
		main.removeAlmas(steve, 3);
		main.removeAlmas("Steve", 4);
		assertEquals(10, main.getAlmas(steve));
		main.setAlmas(steve, 7);
		main.setAlmas("Alex", 1);
		assertEquals(7, main.getAlmas("sTeVe"));
		assertFalse(server.console("stop"));

		// The new plug-in instance has only the folder to go on, so these values must have been
		// read back from disk; a name never set reads as 0.
		Main restarted = (Main) start().plugin;
		assertEquals(7, restarted.getAlmas("Steve"));
		assertEquals(1, restarted.getAlmas("alex"));
		assertEquals(0, restarted.getAlmas("nobody"));
	}

	@Test
	public void getByNameTakesIdsAndNamesInAnyCase() throws Exception {
		Main main = (Main) start().plugin;
		assertSame(Enchantment.DAMAGE_ALL, main.getByName("16"));
		assertSame(Enchantment.LURE, main.getByName("lure"));
		assertSame(Enchantment.DIG_SPEED, main.getByName("Dig_Speed"));
		assertNull(main.getByName("sharpness_of_nothing"));
		// A numeric string is taken as an id, and 999 has no registered enchantment, so the result
		// is null rather than an exception.
		assertNull(main.getByName("999"));
	}

	@Test
	public void witherSkeletonIsSpawnedProtectedClickableAndRemovedOnDisable() throws Exception {
		StandinServer server = start();
		Main main = (Main) server.plugin;
		main.makeWitherSkeleton(new Location(server.world, 5, 64, 5));
		Skeleton npc = main.witherSkeleton;
		assertTrue(server.world.entities.contains(npc));
		assertEquals(Skeleton.SkeletonType.WITHER, npc.skeletonType);
		Player steve = server.join("Steve", false);
		Player alex = server.join("Alex", false);
		Skeleton wild = (Skeleton) server.world.spawnEntity(new Location(server.world, 0, 64, 0), EntityType.SKELETON);

		// Cancelled exactly when the NPC is the victim or the damager; the ordinary skeleton,
		// though of the same entity type, is left alone both as victim and as attacker.
		assertTrue(damage(server, new EntityDamageEvent(npc)));
		assertTrue(damage(server, new EntityDamageByEntityEvent(steve, npc)));
		assertTrue(damage(server, new EntityDamageByEntityEvent(npc, steve)));
		assertFalse(damage(server, new EntityDamageByEntityEvent(steve, alex)));
		assertFalse(damage(server, new EntityDamageByEntityEvent(wild, steve)));
		assertFalse(damage(server, new EntityDamageEvent(wild)));
		PlayerInteractEntityEvent click = new PlayerInteractEntityEvent(steve, npc);
		server.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
		click = new PlayerInteractEntityEvent(steve, wild);
		server.getPluginManager().callEvent(click);
		assertFalse(click.isCancelled());

		// Disabling takes away only the NPC and leaves the other skeleton in the world.
		server.console("stop");
		assertFalse(server.world.entities.contains(npc));
		assertTrue(server.world.entities.contains(wild));
	}

	/**
	 * Gives true when any handler cancelled the event.
	 */
	private boolean damage(StandinServer server, EntityDamageEvent event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	public void typedCommandReachesOnCommandAndRepliesToSender() throws Exception {
		StandinServer server = start();
		Main main = (Main) server.plugin;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Replies to the console and to players come out on System.out here, so the output is
		// captured; the finally block restores the stream so that a failed assertion does not
		// leave other tests writing into the buffer.
		System.setOut(new PrintStream(printed, true));
		try {
			assertTrue(server.console("zalvilio"));
			assertTrue(server.console("nothing"));
		} finally {
			System.setOut(out);
		}
		// Each command prints one line, so lines[0] is the reply to the zalvilio command and
		// lines[1] is the reply to the unknown command.
		String[] lines = printed.toString().split("\\R");
		assertTrue(lines[0].startsWith(main.prefix));
		assertEquals("Unknown command", lines[1]);
	}
}
