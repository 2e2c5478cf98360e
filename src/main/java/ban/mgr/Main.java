/*
 * Keeps bans and mutes for a Bukkit server in one shared YAML file and enforces them when players
 * log in, chat or send commands. onEnable stores the instance in the static m, loads the file,
 * registers this class as the event listener and attaches the command executors. The executors
 * write entries under "Bans.<uuid>" and "Mutes.<uuid>" through the static cfg and call Save. Login
 * reloads the file before checking a ban, and getMSG turns a stored end time into the
 * remaining-time text shown to banned or muted players.
 */
package ban.mgr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Static handle assigned first thing in onEnable, so command classes can reach the plugin
	 * instance, for example for the version from getDescription; it stays null until the plugin is
	 * enabled.
	 */
	public static Main m;

	private static String DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";
	/**
	 * Turns epoch milliseconds into text with the pattern above; a new formatter is built on each
	 * call, so no SimpleDateFormat instance is shared between threads.
	 */
	public static String getFormattedDate(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		return sdf.format(new Date(date));
	}

	public static ArrayList<String> isAFK = new ArrayList<String>();
	public static ArrayList<String> isSB = new ArrayList<String>();
	public int messages = 0;
	public static String zeileeins = "";
	public static String zeilezwei = "";

	int i = 5;
	int PID;

	/**
	 * The path is relative to the server's working directory; cfg is read from it once when the
	 * class loads and is then shared by every command class through Main.cfg.
	 */
	public static File homefile = new File("plugins/BanMGR/bans.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(homefile);

	public static int ja;
	public static int nein;
	public static String umfrage;
	public static ArrayList<String> uspieler = new ArrayList<String>();
	public static boolean umfragestart = false;

	/**
	 * The § sequences are Minecraft colour codes; Prefix and Tag hold the same text as prefix.
	 */
	public static String prefix = "§8[§9Banmanager§8] §7";
	public static String Prefix = prefix + "";
	public static String Tag = prefix + "";

	public static ArrayList<String> tptoSpawn = new ArrayList<String>();
	Logger log = Logger.getLogger("Minecraft");
	
	Map<String, Long> tpaCooldown = new HashMap<String,Long>();
	Map<String, String> currentRequest = new HashMap<String,String>();
	
	int ID = 0;
	int subID = 0;
	
	/**
	 * updater
	 */
	public static boolean isupdating = false;
	
	public File file;

	/**
	 * Order matters: m is set before anything that may read Main.m, and each getCommand name must
	 * be declared in plugin.yml, or getCommand returns null and setExecutor throws.
	 */
	public void onEnable() {
		m = this;
		SpigotUpdater.check();
		Load();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage("§7---------------------------");
		Bukkit.getConsoleSender().sendMessage("§2BanMGR§c by §6MaxMuster");
		Bukkit.getConsoleSender().sendMessage("§c© §6MaxMuster");
		Bukkit.getConsoleSender().sendMessage("§cAlle Rechte bei §6MaxMuster");
		Bukkit.getConsoleSender().sendMessage("§7---------------------------");

		/**
		 * Commands register
		 */
		ban_2 ban2 = new ban_2();
		banlist banlist2 = new banlist();
		bantemp bantemp2 = new bantemp();
		checkban checkban2 = new checkban();
		kick kick2 = new kick();
		unban unban2 = new unban();
		mute mute2 = new mute();
		unmute unmute2 = new unmute();
		
		// Writes the in-memory cfg to bans.yml, so the file exists on disk before the second Load
		// below reads it back.
		Save();
		/**
		 * Commands executor
		 */
		getCommand("ban").setExecutor(ban2);
		getCommand("kick").setExecutor(kick2);
		getCommand("tempban").setExecutor(bantemp2);
		getCommand("banlist").setExecutor(banlist2);
		getCommand("unban").setExecutor(unban2);
		getCommand("checkban").setExecutor(checkban2);
		getCommand("unmute").setExecutor(unmute2);
		getCommand("mute").setExecutor(mute2);
		Load();
		
		
	}


	@EventHandler
	public void Login(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		// A player refused only by the whitelist is let in when they hold System.Whitelist; anyone
		// else gets a maintenance message under KICK_OTHER instead.
		if (e.getResult() == PlayerLoginEvent.Result.KICK_WHITELIST) {
			if (e.getPlayer().hasPermission("System.Whitelist")) {
				e.allow();
			} else {
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER,
				"§c§lWir sind zurzeit leider in Wartungen, bitte versuche es später erneut!");
			}
		}

		// The file is re-read on every login, so bans saved by the command classes, or edited by
		// hand, are seen before the check.
		try {
			cfg.load(homefile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (InvalidConfigurationException e1) {
			e1.printStackTrace();
		}
		if (cfg.isSet("Bans." + e.getPlayer().getUniqueId().toString())) {
			// "ende" is either the text "never" for a permanent ban or an epoch-millisecond end
			// time; getString returns the number as text in that case, so only the permanent case
			// matches here.
			if (cfg.getString("Bans." + e.getPlayer().getUniqueId().toString() + ".ende").equalsIgnoreCase("never")) {
				String banner = ""
				+ cfg.get(("Bans." + p.getUniqueId() + ".bannedfrom"));
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER,
				"§cD§cu wurdest vom Server-Netzwerk §4P§4ermanent §cGebannt!"
				+ "\n\n" + "§cG§cebannt von §6" + banner + "\n\n"
				+ "§cG§crund des Bannes §6"
				+ (cfg.getString("Bans."
				+ e.getPlayer().getUniqueId().toString() + ".grund"))
				+ "\n\n" + "§cL§cänge des Bannes §6" + "Permanent"
				+ "\n\n" + "§cD§cu kannst §4§nKeinen§c Entbannungsantrag§c §cstellen.");
			} else {
				// Example: ende = now + 90,000 gives diff 90,000 > 0, so the login is refused and
				// the message shows "1 Minute(n) 30 Sekunde(n) ". Once diff <= 0, the whole entry
				// is removed and saved, and the login goes ahead.
				long endOfBan = cfg.getLong(("Bans." + e.getPlayer().getUniqueId().toString() + ".ende"));
				long now = System.currentTimeMillis();

				long diff = endOfBan - now;
				if (diff <= 0) {
					cfg.set("Bans." + e.getPlayer().getUniqueId().toString(), null);
					Save();
				} else {
					String banner = ""
					+ cfg.get(("Bans." + p.getUniqueId() + ".bannedfrom"));
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER,
					"§cD§cu wurdest vom Server-Netzwerk §6T§6emporär §cGebannt!"
					+ "\n\n" + "§cG§cebannt von §6" + banner + "\n\n"
					+ "§cG§crund des Bannes §6"
					+ (cfg.getString("Bans." + e.getPlayer().getUniqueId().toString() + ".grund"))
					+ "\n\n" + "§cL§cänge des Bannes §6" + getMSG(endOfBan)
					+ "\n\n" + "§cD§cu kannst §4§nKeinen§c Entbannungsantrag§c §cstellen.");
				}
			}
		}

	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String msg = e.getMessage();
		String reason = (cfg.getString("Mutes." + e.getPlayer().getUniqueId().toString() + ".grund"));
		// getLong returns 0 when there is no mute entry, so diff is negative and nothing happens
		// for unmuted players.
		long endOfBan = cfg.getLong("Mutes." + e.getPlayer().getUniqueId().toString() + ".ende");
		long now = System.currentTimeMillis();
		long diff = endOfBan - now;
		if (diff > 0) {
			String banner = ""+ cfg.get(("Mutes." + p.getUniqueId() + ".mutedfrom"));
			p.sendMessage("§7D§7u wurdest §6TEMPORÄR §7Gemutet");
			p.sendMessage("§7G§7rund: §c" + reason);
			p.sendMessage("§7L§7änge: §c" + getMSG(endOfBan));
			p.sendMessage("§7G§7emutet von: §c" + banner);
			// Cancelling stops the message from reaching other players; the muted player sees only
			// the notice above.
			e.setCancelled(true);
			if (msg.startsWith("/msg")) {
				String banner1 = ""+ cfg.get(("Mutes." + p.getUniqueId() + ".mutedfrom"));
				p.sendMessage("§7D§7u wurdest §6TEMPORÄR §7Gemutet");
				p.sendMessage("§7G§7rund: §c" + reason);
				p.sendMessage("§7L§7änge: §c" + getMSG(endOfBan));
				p.sendMessage("§7G§7emutet von: §c" + banner1);
				e.setCancelled(true);
			}
		}

	}

	/**
	 * Scratch list reused across events: it is filled for each matching command and cleared at the
	 * end of that branch, so counts don't build up.
	 */
	ArrayList<Plugin> pll = new ArrayList<Plugin>();

	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Lower-cased once, so every prefix test below ignores case.
		String m = e.getMessage().toLowerCase();
		// "/pl" is matched as a whole word, so other commands that start with "/pl" go through.
		if (m.equals("/pl") || m.startsWith("/pl ") || m.startsWith("/plugins") || m.startsWith("/?") || m.startsWith("/about") || m.startsWith("/bukkit:")) {
			// The count covers every loaded plugin, whether it is enabled or not.
			for (Plugin pl : Bukkit.getPluginManager().getPlugins()) {
				pll.add(pl);
			}

			e.setCancelled(true);

			p.sendMessage(prefix+ "§cDer Server hat §b" + pll.size()+ "§c Plugins!");
			if (p.hasPermission("System.pl")) {
				p.sendMessage(prefix+ "§cDa du Admin bist, siehst du sie: ");
				p.playSound(p.getLocation(), Sound.ARROW_HIT, 3, 2);
				String px = "";
				for (Plugin plu : pll) {
					// Enabled plugins are listed in green (§a) and disabled ones in red (§c).
					if (plu.isEnabled()) {
						px = px + "§a" + plu.getName() + "§b, §a";
					} else {
						px = px + "§c" + plu.getName() + "§b, §c";
					}
				}
				p.sendMessage(px);
			}
			pll.clear();
		}

		// Private messages are blocked for muted players with the same end-time test as in onChat.
		if (m.startsWith("/msg")) {
			long endOfBan = cfg.getLong("Mutes." + e.getPlayer().getUniqueId().toString() + ".ende");
			String reason = (cfg.getString("Mutes."+ e.getPlayer().getUniqueId().toString() + ".grund"));
			long now = System.currentTimeMillis();
			long diff = endOfBan - now;
			if (diff > 0) {
				String banner = ""+ cfg.get(("Mutes." + p.getUniqueId() + ".mutedfrom"));
				p.sendMessage("§7D§7u wurdest §6TEMPORÄR §7Gemutet");
				p.sendMessage("§7G§7rund: §c" + reason);
				p.sendMessage("§7L§7änge: §c" + getMSG(endOfBan));
				p.sendMessage("§7G§7emutet von: §c" + banner);
				e.setCancelled(true);
				if (m.startsWith("/msg")) {
					String banner1 = ""+ cfg.get(("Mutes." + p.getUniqueId() + ".mutedfrom"));
					p.sendMessage("§7D§7u wurdest §6TEMPORÄR §7Gemutet");
					p.sendMessage("§7G§7rund: §c" + reason);
					p.sendMessage("§7L§7änge: §c" + getMSG(endOfBan));
					p.sendMessage("§7G§7emutet von: §c" + banner1);
					e.setCancelled(true);
				}
			}
		}

	}

	/**
	 * Save and Load only print a stack trace on failure, so callers carry on with the in-memory
	 * state and get no signal that disk I/O failed.
	 */
	public static void Save() {
		try {
			cfg.save(homefile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void Load() {
		try {
			cfg.load(homefile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits the time left into days, hours, minutes and seconds using the BanUnit lengths.
	 * Example: 93,784,000 ms left gives 93,784 s, which becomes 1 day, then 7,384 s gives 2 hours,
	 * then 184 s gives 3 minutes, with 4 s left over: "1 Tag(e) 2 Stunde(n) 3 Minute(n) 4
	 * Sekunde(n) ".
	 */
	public static String getMSG(long endOfBan) {
		String message = "";

		long now = System.currentTimeMillis();
		long diff = endOfBan - now;
		// Integer division drops the leftover milliseconds, so 1,999 ms shows as 1 second.
		long seconds = diff / 1000;
		if (seconds >= BanUnit.DAY.multi) {
			long days = seconds / BanUnit.DAY.multi;
			seconds %= BanUnit.DAY.multi;
			message = message + days + " Tag(e) ";
		}

		if (seconds >= BanUnit.HOUR.multi) {
			long hours = seconds / BanUnit.HOUR.multi;
			seconds %= BanUnit.HOUR.multi;
			message = message + hours + " Stunde(n) ";
		}
		if (seconds >= BanUnit.MINUTE.multi) {
			long min = seconds / BanUnit.MINUTE.multi;
			seconds %= BanUnit.MINUTE.multi;
			message = message + min + " Minute(n) ";
		}
		// With no time left over this still appends "0 Sekunde(n) ", so a non-negative remainder
		// always ends the text with seconds.
		if (seconds >= 0) {
			message = message + seconds + " Sekunde(n) ";
		}

		return message;
	}

}
