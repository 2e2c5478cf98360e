/*
 * Stores a temporary ban under Bans.<uuid> in the shared config, with the fields grund, ende, name
 * and bannedfrom that the list, check and unban commands read. Permission is checked before the
 * update notice, then the argument count picks the path: exactly three arguments use a fixed
 * reason, more than three join the rest into the reason, and zero prints usage. Both ban paths
 * refuse two fixed names and already banned players, parse the amount, reload, write, save,
 * announce to everyone online and kick the target if online.
 */
package ban.mgr;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class bantemp implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (sender.hasPermission("system.tempban")) {
			
			if(Main.isupdating) {
				sender.sendMessage("§ca §aNEW§c version of the §9Banmanager§c is availible! "
						+ "\n\n§cCurrent Version: §6" + Main.m.getDescription().getVersion() 
						+ "\n\n§cNecessary Version: §6" + SpigotUpdater.getSpigotVersion() 
						+ "\n\n\n§9Download the NEW Version, if you want to use the Banmanager again");
				return true;
			}
			
			if (args.length == 0) {
				sender.sendMessage(Main.Tag + "§7Use: /tempban Spieler 1 <week,day,hour,min,sec> <Grund>");

			} else if (args.length == 3) {
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				
				// Server leaders cannot be banned
				if(target.getName().equalsIgnoreCase("ExampleOwner") || target.getName().equalsIgnoreCase("ExampleAdmin")) {
					sender.sendMessage(Main.Tag + "§cDu kannst die Server-Leitung nicht Bannen!");
					// Everyone online with system.view is told who tried to ban whom, and nothing
					// is stored.
					for (Player pl : Bukkit.getOnlinePlayers()) {
	                    if (pl.hasPermission("system.view")) {
	                        pl.sendMessage(Main.Tag + "§cDer Spieler §6" + sender.getName() + "§c wollte §6"
	                                + target.getName() + "§c bannen!");
	                    }
	                }
					return true;
				}
				// This check runs on Main.cfg as it is in memory, before Main.Load reloads it
				// further down.
				if (Main.cfg.isSet("Bans." + target.getUniqueId())) {
					sender.sendMessage("§7D§7er Spieler §c" + target.getName() + " §7Wurde bereits Gesperrt");
					return true;
				}

				// A non-numeric amount gets the usage before anything is written.
				int amount;
				try {
					amount = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					return false;
				}
				// ende holds an absolute time in epoch milliseconds: now plus the span
				// BanUnit.getMillis gives for the unit word in args[2] and the amount.
				long endOfBan = System.currentTimeMillis() + BanUnit.getMillis(args[2] , amount);

				// Reloading right before the writes puts them on top of the file's current
				// content, and Main.Save persists them.
				Main.Load();
				Main.cfg.set("Bans." + target.getUniqueId() + ".grund", "Server Regelverstoß");
				Main.cfg.set("Bans." + target.getUniqueId() + ".ende", endOfBan);
				Main.cfg.set("Bans." + target.getUniqueId() + ".name", target.getName());
				Main.cfg.set("Bans." + target.getUniqueId() + ".bannedfrom", sender.getName());
				
				Main.Save();
				for (Player pl : Bukkit.getOnlinePlayers()) {
					// Every online player, the sender and the target included, gets the three
					// announcement lines.
					pl.sendMessage("§7Der Spieler §c" + target.getName() + " §7Wurde §6TEMPORÄR §7Gebannt");
					pl.sendMessage("§7G§7rund: §cServer Regelverstoß");
					pl.sendMessage("§7Länge: §c" + Main.getMSG(endOfBan));
				}
				
				// Only a player online under that exact name is kicked; an offline target still
				// gets the stored ban.
				if (Bukkit.getPlayerExact(args[0]) != null) {
					Player kicked = Bukkit.getPlayerExact(args[0]);
					kicked.kickPlayer("§cDu wurdest vom Server-Netzwerk §6Temporär §cGebannt!\n\n§cG§cebannt von §6"
							+ sender.getName() + "\n\n§cG§crund des Bannes §6Server Regelverstoß\n\n§cL§cänge des Bannes §6"
							+ Main.getMSG(endOfBan) + "\n\n§cD§cu kannst §4§nKeinen§c Entbannungsantrag§c §cstellen.");
				}
				return true;
			} else if (args.length > 3) {
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				
				// Server leaders cannot be banned
				if(target.getName().equalsIgnoreCase("ExampleOwner") || target.getName().equalsIgnoreCase("ExampleAdmin")) {
					sender.sendMessage(Main.Tag + "§cDu kannst die Server-Leitung nicht Bannen!");
					for (Player pl : Bukkit.getOnlinePlayers()) {
	                    if (pl.hasPermission("system.view")) {
	                        pl.sendMessage(Main.Tag + "§7Der Spieler §c" + sender.getName() + "§7 wollte §c"
	                                + target.getName() + "§7 bannen!");
	                    }
	                }
					return true;
				}
				
				if (Main.cfg.isSet("Bans." + target.getUniqueId())) {
					sender.sendMessage("§7D§7er Spieler §c" + target.getName() + " §7Wurde bereits Gesperrt");
					return true;
				}

				int amount;
				try {
					amount = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					return false;
				}
				long endOfBan = System.currentTimeMillis() + BanUnit.getMillis(args[2] , amount);

				StringBuilder builder = new StringBuilder();
				// The reason is every word from args[3] on, each followed by a space: "X 1 day
				// spam chat" stores "spam chat " with a trailing space.
				for (int i = 3; i < args.length; i++) {
					builder.append(args[i] + " ");
				}

				Main.Load();
				Main.cfg.set("Bans." + target.getUniqueId() + ".grund", builder.toString());
				Main.cfg.set("Bans." + target.getUniqueId() + ".ende", endOfBan);
				Main.cfg.set("Bans." + target.getUniqueId() + ".name", target.getName());
				Main.cfg.set("Bans." + target.getUniqueId() + ".bannedfrom", sender.getName());
				
				Main.Save();
				for (Player pl : Bukkit.getOnlinePlayers()) {
					pl.sendMessage("§7Der Spieler §c" + target.getName() + " §7Wurde §6TEMPORÄR §7Gebannt");
					pl.sendMessage("§7G§7rund: §c" + builder.toString());
					pl.sendMessage("§7Länge: §c" + Main.getMSG(endOfBan));
				}

				if (Bukkit.getPlayerExact(args[0]) != null) {
					Player kicked = Bukkit.getPlayerExact(args[0]);
					kicked.kickPlayer("§cD§cu wurdest vom Server-Netzwerk §6Temporär §cGebannt!\n\n§cG§cebannt von §6"
							+ sender.getName() + "\n\n§cG§crund des Bannes §6" + builder.toString() + "\n\n§cL§cänge des Bannes §6"
							+ Main.getMSG(endOfBan) + "\n\n§cD§cu kannst §4§nKeinen§c Entbannungsantrag§c §cstellen.");
				}
				return true;
			}
		} else {
			sender.sendMessage(Main.prefix + "§cKeine Rechte!");
		}
		// Reached without permission, with no arguments, or with one or two arguments; in each
		// case Bukkit then sends the command's usage text.
		return false;

	}

}
