/*
 * Drives the namechanger plug-in end to end. Each test feeds console lines to a fresh Server,
 * captures everything it prints in one string, and checks for exact message sequences. Server
 * prints player messages as "[to NAME] ...", log records as bare text and join or quit messages as
 * given, so the assertions pin down both the wording and the order of the plug-in's replies. Each
 * Server makes itself Bukkit's server, so a later Bukkit.getServer() in a test sees the Server its
 * own console call built.
 */
package my.plugin.stelar7.namechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * Runs namechanger in the stand-in server, fed console lines as the console start does.
 */
public class namechangerTest {
	/**
	 * Must match the usage text of the name command in plugin.yml, because Command.execute sends
	 * that text as it stands when the executor returns false.
	 */
	private static final String USAGE = "/name <1 to 3 words, &0 to &f for colours> | /name reset | /name disable";

	/**
	 * Runs a whole session and returns its output. The lines are joined with newlines and read
	 * back as if typed, and the loop stops at the end of input, where Server disables the plug-in,
	 * so anything printed on disable is in the result too.
	 */
	private static String console(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Both the writing and the reading use UTF-8 because the output holds §, which is not
		// ASCII.
		new Server(new PrintStream(bytes, true, StandardCharsets.UTF_8)).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return bytes.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void enablesWithCommandsAnswering() throws Exception {
		String out = console("join Eve", "Eve /name reset");
		// startsWith proves the enable log line comes first: enablePlugin runs before the first
		// console line is read.
		assertTrue(out.startsWith("[namechanger]V1.0 : Enabled!\n"));
		assertTrue(out.contains("[to Eve] Your name is now: §fEve\n"));
	}

	@Test
	public void setsOneOrThreeColouredWords() throws Exception {
		// One word and three words both set a name: "&cBob &9the Builder" becomes "§cBob §9the
		// Builder§f", with each &x turned into §x and §f appended. Four words exceed the limit of
		// 3 and get the usage.
		String out = console("join Amy", "Amy /name &cAmy", "Amy /name &cBob &9the Builder", "Amy /name a b c d");
		assertTrue(out.contains("[to Amy] Your name is now: §cAmy§f\n[to Amy] Your name is now: §cBob §9the Builder§f\n"));
		assertTrue(out.contains("[to Amy] " + USAGE + "\n"));
	}

	@Test
	public void commandReturningFalseShowsUsage() throws Exception {
		// A bare /name and an /allow with an unknown argument must both make their executors
		// return false, so each sender gets that command's usage from plugin.yml.
		String out = console("join Ida", "op Ida", "Ida /name", "Ida /allow nothing");
		assertTrue(out.contains("[to Ida] " + USAGE + "\n[to Ida] /allow change\n"));
	}

	@Test
	public void opsAllowAndDisallowNameChanges() throws Exception {
		// Traced: Bob is not op, so his /disallow is refused. Ann's /disallow with no argument and
		// her /allow with two arguments are both invalid. After Ann disallows change, Bob's /name
		// is refused but Ann, an op, still renames. Once change is allowed again Bob succeeds. The
		// console, an op, can disallow but is refused /name.
		String out = console("join Ann", "join Bob", "op Ann", "Bob /disallow change", "Ann /disallow", "Ann /allow a b",
				"Ann /disallow change", "Bob /name Rob", "Ann /name Queen", "Ann /allow change", "Bob /name Rob", "/disallow change", "/name Boss");
		assertTrue(out.contains("[to Bob] You are not OP\n[to Ann] Invalid arguments\n[to Ann] Invalid arguments\n"
				+ "[to Ann] change is now disallowed\n[to Bob] You don't have permission to do this!\n"));
		assertTrue(out.contains("[to Ann] Your name is now: Queen§f\n[to Ann] change is now allowed\n[to Bob] Your name is now: Rob§f\n"));
		assertTrue(out.contains("[to console] change is now disallowed\n[to console] Only players can change their name\n"));
	}

	@Test
	public void opDisablesAndEveryNameIsReset() throws Exception {
		// Cy, not op, is refused the disable. Di's disable is told to every online player in join
		// order, and then the plug-in logs that it is disabled. After that, dispatch answers Cy's
		// /name with "Unknown command".
		String out = console("join Cy", "join Di", "op Di", "Cy /name &aC", "Di /name &bD", "Cy /name disable", "Di /name disable", "Cy /name X");
		assertTrue(out.contains("[to Cy] You are not OP\n[to Cy] The Plugin is now disabled!\n[to Di] The Plugin is now disabled!\n"
				+ "[namechanger]V1.0 : Disabled!\n[to Cy] Unknown command\n"));
		// Cy and Di had coloured names, so this shows the disable put every display name back to
		// the account name.
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			assertEquals(player.getName(), player.getDisplayName());
		}
	}

	@Test
	public void nameComesBackAfterRejoin() throws Exception {
		// Each join makes a new Player, yet the quit after a plain rejoin still shows §cRed. So
		// the name is kept by account and set again on join, and a later /name replaces what is
		// kept.
		String out = console("join Kim", "Kim /name &cRed", "quit Kim", "join Kim", "quit Kim", "join Kim", "Kim /name &9Blue", "quit Kim", "join Kim", "quit Kim");
		assertTrue(out.contains("§e§cRed§f left the game\n§eKim joined the game\n§e§cRed§f left the game\n"));
		assertTrue(out.contains("§e§9Blue§f left the game\n§eKim joined the game\n§e§9Blue§f left the game\n"));
	}
}
