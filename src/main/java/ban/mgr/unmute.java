/*
 * Handles the unmute command: a sender with the permission and exactly one name argument clears
 * that player's entry under Mutes, keyed by UUID, in the shared config on Main, saves it, and
 * tells every online player.
 */
package ban.mgr;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class unmute implements CommandExecutor {

		@SuppressWarnings("deprecation")
		@Override
		public boolean onCommand(CommandSender sender, Command Cmd, String label, String[] args) {
			if(sender.hasPermission("System.unmute")) {
				if(args.length==1) {
					OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
					if(Bukkit.getPlayer(args[0])!=null) {
						if(Main.cfg.isSet("Mutes."+target.getUniqueId())) {
							// Setting the path to null deletes the key, so the player no longer
							// counts as muted.
							Main.cfg.set("Mutes."+target.getUniqueId(), null);
							Main.Save();
							for(Player pl : Bukkit.getOnlinePlayers())
								pl.sendMessage("§7The Player §c"+target.getName()+" §7was unmuted");
							return true;
						}else
							sender.sendMessage("§7The Player §c"+target.getName()+" §7isn't muted");
					}else {
						if(Main.cfg.isSet("Mutes."+target.getUniqueId())) {
							Main.cfg.set("Mutes."+target.getUniqueId(), null);
							Main.Save();
							for(Player pl : Bukkit.getOnlinePlayers())
								pl.sendMessage("§7The Player §c"+target.getName()+" §7was unmuted");
							return true;
						}else
							sender.sendMessage("§7The Player §c"+target.getName()+" §7isn't muted");
					}
				}else
					sender.sendMessage(Main.Tag+"§7Use: /unmute <Player>");
			}else
				sender.sendMessage(Main.prefix+"§cNo Permission");
			// Reached on every failure, including a target that isn't muted; false makes Bukkit
			// also show the command's usage text.
			return false;
		}

}
