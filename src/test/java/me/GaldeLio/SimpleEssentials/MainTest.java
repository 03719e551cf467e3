package me.GaldeLio.SimpleEssentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.StandInServer;

public class MainTest {
	/**
	 * ERROR is OK with its final §a colour code swapped for §c, so the two prefixes differ only in
	 * the message colour.
	 */
	static final String OK = "\u00a78[\u00a76SE\u00a78] \u00a77>> \u00a7f: \u00a7a", ERROR = OK.replace("\u00a7a", "\u00a7c");
	final PrintStream stdout = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;
	Player alice, bob;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		// A fresh server clears the static player map, so alice and bob start in survival, unable
		// to fly, holding dirt.
		server = new StandInServer(getClass().getClassLoader());
		run("alice /join", "bob /join");
		alice = Bukkit.getPlayer("alice");
		bob = Bukkit.getPlayer("bob");
	}

	@After
	public void stop() {
		System.setOut(stdout);
	}

	/** What the lines print, one "[receiver] message" a line. */
	String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.dispatch(line);
		}
		return out.toString();
	}

	@Test
	public void gameModeCommandsSetOwnAndNamedPlayersMode() {
		// Survival comes last because players start in it, and /gms on a survival player is an
		// error.
		for (String[] command : new String[][] { { "gmc", "creative" }, { "gma", "adventure" }, { "gmsp", "spectator" }, { "gms", "survival" } }) {
			GameMode mode = GameMode.valueOf(command[1].toUpperCase());
			assertEquals("[alice] " + OK + "You have entered " + command[1] + " mode!\n", run("alice /" + command[0]));
			assertEquals(mode, alice.getGameMode());
			// "bo" reaches bob by the prefix match in Bukkit.getPlayer; the target is told before
			// the sender.
			assertEquals("[bob] " + OK + "alice has put you in " + command[1] + " mode!\n[alice] " + OK + "bob has entered " + command[1] + " mode!\n", run("alice /" + command[0] + " bo"));
			assertEquals(mode, bob.getGameMode());
		}
	}

	@Test
	public void treeTurnsBlockInSightToDirtAndGrowsTreeAbove() {
		// From eye (0.5, 65.62, 0.5) in steps of (0.8, -0.6, 0), the sight line passes air at y 65
		// and 64 and stops at stone block (2, 63, 0).
		Block target = alice.getTargetBlock(null, 100);
		assertTrue(run("alice /tree").endsWith("[alice] " + OK + "A new tree has been created.\n"));
		assertEquals(Material.DIRT, target.getType());
		// getLocation returns a new Location, so add leaves target in place; the world returns its
		// cached Block for (2, 64, 0).
		assertTrue(alice.getWorld().trees.containsKey(target.getLocation().add(0, 1, 0).getBlock()));
	}

	@Test
	public void flyTogglesOwnAndNamedPlayersFlight() {
		assertEquals("[alice] " + OK + "You can now fly!\n", run("alice /fly"));
		assertTrue(alice.getAllowFlight());
		assertEquals("[alice] " + OK + "You can no longer fly!\n", run("alice /fly"));
		assertFalse(alice.getAllowFlight());
		assertEquals("[bob] " + OK + "You can now fly!\n[alice] " + OK + "bob can now fly!\n", run("alice /fly bob"));
		assertTrue(bob.getAllowFlight());
	}

	@Test
	public void renameGivesHeldItemColouredMultiWordName() {
		// Arguments are split on runs of spaces, so the double space comes back as one, and &c
		// becomes §c.
		assertEquals("[alice] " + OK + "Your main hand item has been renamed to \u00a7cFire Sword\n", run("alice /rename &cFire  Sword"));
		assertEquals("\u00a7cFire Sword", alice.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
	}

	@Test
	public void gameModeErrorsShowUsageButFlyErrorDoesNot() {
		// A trailing usage line means the command returned false; the /fly error below has none.
		assertEquals("[alice] " + ERROR + "You are already in survival mode!\n[alice] /gms [player]\n", run("alice /gms"));
		assertEquals("[alice] " + ERROR + "bob is already in survival mode!\n[alice] /gms [player]\n", run("alice /gms bob"));
		assertEquals("[alice] " + ERROR + "nobody is not on your server!\n[alice] /gmc [player]\n", run("alice /gmc nobody"));
		assertEquals("[alice] " + ERROR + "nobody is not on your server!\n", run("alice /fly nobody"));
	}

	@Test
	public void consoleAndRenameErrors() {
		assertEquals("[console] This is an in-game only plugin.\n", run("console /fly"));
		assertEquals("[alice] " + ERROR + "Incorrect command usage: /rename <name> (Supports color codes)\n", run("alice /rename"));
		alice.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
		assertEquals("[alice] " + ERROR + "Please hold an item.\n", run("alice /rename Sword"));
	}
}
