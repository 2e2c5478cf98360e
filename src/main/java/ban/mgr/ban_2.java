/*
 * Handles /ban by writing a permanent ban entry for the named player under "Bans.<uuid>" in
 * Main.cfg: grund (reason), ende set to "never", name and bannedfrom. The entry is saved at once,
 * the player is kicked if online, and all online players are told. Main's login handler later
 * reads the same keys to refuse the player. The sender needs system.ban, and nothing is written
 * while Main.isupdating is set.
 */
package ban.mgr;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ban_2 implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender.hasPermission("system.ban")) {
			if (Main.isupdating) {
				sender.sendMessage("§ca §aNEW§c version of the §9Banmanager§c is availible! \n\n§cCurrent Version: §6" + Main.m.getDescription().getVersion() + "\n\n§cNecessary Version: §6" + SpigotUpdater.getSpigotVersion() + "\n\n\n§9Download the NEW Version, if you want to use the Banmanager again");
				return true;
			}
			// Returning false makes Bukkit also show the command's usage text from plugin.yml.
			if (args.length == 0) {
				sender.sendMessage(Main.Tag + "§7Use : /Ban <Player> <Reason>");
				return false;
			} else if (args.length == 1) {
						// The UUID from getOfflinePlayer is the storage key, so the name must
						// resolve to the player's actual UUID for the login check to match.
						OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
						// Any existing entry, temporary or permanent, blocks a second ban; an
						// earlier one must be removed first.
						if (Main.cfg.isSet("Bans." + target.getUniqueId().toString())) {
							sender.sendMessage("§7The Player §6" + target.getName() + " §7is already banned");
							return false;
						} else {	
							Main.cfg.set("Bans."+ target.getUniqueId() + ".grund", "Server Rulebreak");
	                        Main.cfg.set("Bans."+ target.getUniqueId() + ".ende", "never");
	                        Main.cfg.set("Bans."+ target.getUniqueId() + ".name", target.getName());
	                        Main.cfg.set("Bans."+ target.getUniqueId() + ".bannedfrom", sender.getName());
	                        // Saved before the kick, so the entry is on disk when Main's login
	                        // handler reloads the file.
	                        Main.Save();
							if (Bukkit.getPlayerExact(args[0]) != null) {
							Player kicked = Bukkit.getPlayerExact(args[0]);
							kicked.kickPlayer("\n\n§cYou were Banned from this Server §4PERMANENTLY!"
													+ "\n\n§cBanned from §6" + sender.getName() + "\n\n"
													+ "§cReason of the Ban §6" + "Server Rulebreak");
							for (Player pl : Bukkit.getOnlinePlayers()) {
								pl.sendMessage("§7The Player §c"+ target.getName()+ " §7was Banned §4Permanently");
								pl.sendMessage("§7Reason: §cServer Rulebreak");
							}
							return true;
							} else {
								for (Player pl : Bukkit.getOnlinePlayers()) {
									pl.sendMessage("§7The Player §c"+ target.getName()+ " §7was Banned §4Permanently");
									pl.sendMessage("§7Reason: §cServer Rulebreak");
								}
								return true;
							}
						}
			} else if (args.length >= 1) {
				StringBuilder builder = new StringBuilder();
				for (int i = 1 ; i < args.length; i++) {
				    builder.append(args[i]).append(" ");
				}
				
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				if (Main.cfg.isSet("Bans." + target.getUniqueId().toString())) {
					sender.sendMessage("§7The Player §6" + target.getName() + " §7is already banned");
					return false;
				} else {	
					Main.cfg.set("Bans."+ target.getUniqueId() + ".grund", builder.toString());
                    Main.cfg.set("Bans."+ target.getUniqueId() + ".ende", "never");
                    Main.cfg.set("Bans."+ target.getUniqueId() + ".name", target.getName());
                    Main.cfg.set("Bans."+ target.getUniqueId() + ".bannedfrom", sender.getName());
                    Main.Save();
					// getPlayerExact needs the exact name; offline targets get only the file entry
					// and the broadcast.
					if (Bukkit.getPlayerExact(args[0]) != null) {
						Player kicked = Bukkit.getPlayerExact(args[0]);
						kicked.kickPlayer("\n\n§cYou were Banned from this Server §4PERMANENTLY!"
								                       + "\n\n§cBanned from §6" + sender.getName() + "\n\n"
								                       + "§cReason of the Ban §6" + builder.toString());
						for (Player pl : Bukkit.getOnlinePlayers()) {
							pl.sendMessage("§7The Player §c"+ target.getName()+ " §7was Banned §4Permanently");
							pl.sendMessage("§7Reason: §c"+builder.toString());
					    }
					    return true;
					    
					} else {
						for (Player pl : Bukkit.getOnlinePlayers()) {
							  pl.sendMessage("§7The Player §c"+ target.getName()+ " §7was Banned §4Permanently");
							  pl.sendMessage("§7Reason: §c"+builder.toString());
						}
						return true;
					}
			    }
			}
		} else {
			// Senders without system.ban are refused here and the method returns false.
			sender.sendMessage(Main.prefix + "§cKeine Rechte!");
		}
		return false;
	}

}
