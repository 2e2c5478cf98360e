/*
 * Runs the plugin end to end: StandInRun.type starts a new Java process in the test's directory,
 * feeds it the lines as standard input and returns all it printed. Each test looks for expected
 * texts in that output, then reloads bans.yml through bans() and reads the player's entry under
 * the UUID path from StandInRun.entry. State passes between calls only through the directory's
 * files.
 */
package ban.mgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * Each job typed into the stand-in server, reading what comes back and what bans.yml then holds.
 */
class JobsTest {

	/**
	 * JUnit Jupiter makes a new instance per test method by default, so each test gets its own
	 * directory and starts with no bans.yml.
	 */
	private final StandInRun server;

	JobsTest() throws Exception {
		server = new StandInRun();
	}

	/**
	 * Texts are matched anywhere in the output, in no set order.
	 */
	private static void assertHas(String out, String... texts) {
		for (String text : texts) {
			assertTrue(out.contains(text), "missing \"" + text + "\" in:\n" + out);
		}
	}

	/**
	 * The timed entry's end, checked against now and the length that it was given.
	 */
	private void assertEnds(String entry, long before, long length) {
		// An unset or non-numeric end reads as 0 and fails. The bounds bracket when the process
		// set it: for 2 hours begun at B, the end lies between B + 7200000 and now + 7200000.
		long end = server.bans().getLong(entry + ".ende");
		assertTrue(end >= before + length && end <= System.currentTimeMillis() + length, entry + " ends at " + end);
	}

	@Test
	void ban() throws Exception {
		// Bob is no operator, so his /ban Carl is refused and Carl gets no entry; the bare ban
		// prints the usage.
		String out = server.type("join Alice", "join Bob", "ban Alice cheating", "ban Alice", "ban", "Bob: /ban Carl");
		assertHas(out, "Alice was kicked: \n\n§cYou were Banned from this Server §4PERMANENTLY!", "[Bob] §7The Player §cAlice §7was Banned §4Permanently", "[Bob] §7Reason: §ccheating ",
				"§7The Player §6Alice §7is already banned", "§7Use : /Ban <Player> <Reason>", "[Bob] §8[§9Banmanager§8] §7§cKeine Rechte!");
		YamlConfiguration bans = server.bans();
		assertEquals("never", bans.getString(StandInRun.entry("Bans", "Alice") + ".ende"));
		assertEquals("cheating ", bans.getString(StandInRun.entry("Bans", "Alice") + ".grund"));
		assertFalse(bans.isSet(StandInRun.entry("Bans", "Carl")));
	}

	@Test
	void tempban() throws Exception {
		long before = System.currentTimeMillis();
		String out = server.type("join Alice", "tempban Alice 2 hour griefing", "tempban Alice 1 day", "tempban ExampleAdmin 1 day");
		assertHas(out, "Alice was kicked: §cD§cu wurdest vom Server-Netzwerk §6Temporär §cGebannt!", "§cG§crund des Bannes §6griefing ",
				"§7D§7er Spieler §cAlice §7Wurde bereits Gesperrt", "§cDu kannst die Server-Leitung nicht Bannen!");
		// Had the 1 day retry replaced the 2 hour ban, the end would be 86400000 ms later and
		// break the upper bound.
		assertEnds(StandInRun.entry("Bans", "Alice"), before, 7200000L);
		assertFalse(server.bans().isSet(StandInRun.entry("Bans", "ExampleAdmin")));
	}

	@Test
	void banlistRemovesExpiredBans() throws Exception {
		YamlConfiguration bans = new YamlConfiguration();
		for (String name : Arrays.asList("Alice", "Bob", "Carl")) {
			bans.set(StandInRun.entry("Bans", name) + ".name", name);
			bans.set(StandInRun.entry("Bans", name) + ".grund", "x");
		}
		bans.set(StandInRun.entry("Bans", "Alice") + ".ende", "never");
		bans.set(StandInRun.entry("Bans", "Bob") + ".ende", System.currentTimeMillis() + BanUnit.getMillis("year", 100));
		// Carl's end, 1000 ms after the epoch, is long past, so banlist counts only Alice and Bob
		// and removes Carl's entry.
		bans.set(StandInRun.entry("Bans", "Carl") + ".ende", 1000L);
		bans.save(server.bansFile);
		String out = server.type("banlist");
		assertHas(out, "§7Banned player(§c2§7)\n§cAlice §9(§ax§9) §8|§c §6Bob §9(§ax§9) §8|§6 \n");
		assertFalse(server.bans().isSet(StandInRun.entry("Bans", "Carl")));
	}

	@Test
	void banlistOnAFreshServer() throws Exception {
		// The internal error text is what dispatchCommand prints when a command throws a
		// RuntimeException.
		String out = server.type("banlist");
		assertHas(out, "§7Banned player(§c0§7)");
		assertFalse(out.contains("internal error"), out);
	}

	@Test
	void unban() throws Exception {
		String out = server.type("ban Alice", "join Bob", "unban Alice", "unban Alice");
		assertHas(out, "[Bob] §7The Player §cAlice §7was unbanned", "§7The Player §cAlice §7isn't banned");
		assertFalse(server.bans().isSet(StandInRun.entry("Bans", "Alice")));
	}

	@Test
	void checkban() throws Exception {
		// A few milliseconds pass between tempban and checkban, so 2 hours left read as 1 hour 59
		// minutes; the seconds vary, so matching stops there.
		String out = server.type("ban Alice spam", "tempban Bob 2 hour", "checkban Alice", "checkban Bob", "checkban Carl");
		assertHas(out, "§7The player §cAlice §7is banned\n§7End: §cNEVER\n§7Reason: §cspam \n§7Banned from: §cCONSOLE",
				"§7The player §cBob §7is banned\n§7End: §c1 Stunde(n) 59 Minute(n) ",
				"§7The player §cCarl §7is not banned");
	}

	@Test
	void kick() throws Exception {
		// kick takes Alice off the online players, so she must join again before the second kick.
		String out = server.type("join Alice", "kick Alice", "join Alice", "kick Alice bad words");
		assertHas(out, "Alice was kicked: §cYou we're §4Kicked§c from the Server-Network!\n\n§cKicked by §6CONSOLE\n\n§cReason §6Server Rulebreak",
				"§cReason §6bad words ", "§7The player §cAlice §7was kicked\n§7Reason: §cbad words ");
	}

	@Test
	void muteAndUnmute() throws Exception {
		long before = System.currentTimeMillis();
		// The second mute replaces the first; the mute with the non-number x must leave the entry
		// unchanged, as checked below.
		String out = server.type("join Bob", "mute Bob 1 hour spam", "mute Bob 2 hour more spam", "mute Bob x hour typo");
		assertHas(out, "[Bob] §7The Player §cBob §7was unmuted", "[Bob] §7Reason: §cmore spam ");
		assertEquals("more spam ", server.bans().getString(StandInRun.entry("Mutes", "Bob") + ".grund"));
		assertEnds(StandInRun.entry("Mutes", "Bob"), before, 7200000L);
		out = server.type("unmute Bob", "unmute Bob");
		assertHas(out, "§7The Player §cBob §7isn't muted");
		assertFalse(server.bans().isSet(StandInRun.entry("Mutes", "Bob")));
	}

	@Test
	void joinChecksBansAndTheWhitelist() throws Exception {
		// Erin's 0 min ban has ended when she joins, so she gets in and her entry goes. With the
		// whitelist on, only the operator Olga gets in.
		String out = server.type("ban Alice", "tempban Erin 0 min", "join Alice", "join Erin", "whitelist on", "op Olga", "join Olga", "join Paul");
		assertHas(out, "Alice was refused: §cD§cu wurdest vom Server-Netzwerk §4P§4ermanent §cGebannt!", "§cG§crund des Bannes §6Server Rulebreak",
				"Erin joined the game", "Olga joined the game", "Paul was refused: §c§lWir sind zurzeit leider in Wartungen");
		assertFalse(server.bans().isSet(StandInRun.entry("Bans", "Erin")));
	}

	@Test
	void mutedPlayersCannotChatOrMsg() throws Exception {
		String out = server.type("join Bob", "join Carl", "mute Bob 1 hour spam", "Bob: hello", "Bob: /msg Carl hi", "Carl: hi Bob");
		assertHas(out, "[Bob] §7D§7u wurdest §6TEMPORÄR §7Gemutet\n[Bob] §7G§7rund: §cspam \n", "[Carl] <Carl> hi Bob");
		assertFalse(out.contains("<Bob> hello") || out.contains("Unknown command"), out);
	}

	@Test
	void pluginListIsHidden() throws Exception {
		// /plot must not be caught like the plugin-list commands, so it reaches dispatchCommand
		// and gives Unknown command exactly once.
		String out = server.type("join Bob", "op Olga", "join Olga", "Bob: /plugins", "Olga: /pl", "Olga: /bukkit:ver", "Bob: /plot");
		assertHas(out, "[Bob] §8[§9Banmanager§8] §7§cDer Server hat §b1§c Plugins!", "[Olga] §8[§9Banmanager§8] §7§cDa du Admin bist, siehst du sie: \n[Olga] hears ARROW_HIT\n[Olga] §aBanMGR§b, §a\n[Olga] §8[§9Banmanager§8] §7§cDer Server hat §b1§c Plugins!",
				"[Olga] §aBanMGR§b, §a\n[Bob] Unknown command\n");
		assertFalse(out.contains("[Bob] §aBanMGR") || out.indexOf("Unknown command") != out.lastIndexOf("Unknown command"), out);
	}

	@Test
	void newVersionNotice() throws Exception {
		File version = new File(server.dir, "version.txt");
		Files.write(version.toPath(), "9.9\n".getBytes(StandardCharsets.UTF_8));
		// SpigotUpdater reads 9.9 from this file URL; it differs from plugin.yml's 1.0, so the
		// version notice is printed.
		String out = server.type(Arrays.asList("-Dbanmgr.updateurl=" + version.toURI()), "checkban Alice");
		assertHas(out, "§cCurrent Version: §61.0\n\n§cNecessary Version: §69.9");
		Files.write(version.toPath(), "1.0\n".getBytes(StandardCharsets.UTF_8));
		out = server.type(Arrays.asList("-Dbanmgr.updateurl=" + version.toURI()), "checkban Alice");
		assertHas(out, "§7The player §cAlice §7is not banned");
	}
}
