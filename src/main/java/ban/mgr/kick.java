/*
 * Kicks the player named in args[0] and announces it to the whole server, without touching the
 * config. With exactly one argument the reason is a fixed text; with more, args[1] onward are
 * joined, each followed by a space. The kick only happens when a player with that exact name is
 * online, but the broadcast is sent either way, using the name from the offline lookup.
 */
package ban.mgr;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class kick implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(Main.isupdating) {
			sender.sendMessage("§ca §aNEW§c version of the §9Banmanager§c is availible! "
					+ "\n\n§cCurrent Version: §6" + Main.m.getDescription().getVersion() 
					+ "\n\n§cNecessary Version: §6" + SpigotUpdater.getSpigotVersion() 
					+ "\n\n\n§9Download the NEW Version, if you want to use the Banmanager again");
			return true;
		}
		
		if(sender.hasPermission("System.kick")) {
			if(args.length == 0) {
				sender.sendMessage(Main.Tag + "§7Use : /kick <player> <reason>");
				// Returning false here makes Bukkit also send the command's usage text; the other
				// paths, including a missing permission, end in true.
				return false;
			} else if (args.length == 1) {
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
	                Player kicked;
	                if(Bukkit.getPlayerExact(args[0]) != null) {
				kicked = Bukkit.getPlayerExact(args[0]);
	                  kicked.kickPlayer("§cYou we're §4Kicked§c from the Server-Network!"
						+ "\n\n§cKicked by §6" + sender.getName()
						+ "\n\n§cReason §6Server Rulebreak");
	                  
	                  }
				Bukkit.broadcastMessage("§7The player §c" + target.getName() +" §7was kicked");
				Bukkit.broadcastMessage("§7Reason: §cServer Rulebreak");
			} else if(args.length > 1) {
				StringBuilder builder = new StringBuilder();
				// Example: "X being rude" gives the reason "being rude " for both the kick screen
				// and the broadcast.
				for(int i = 1; i < args.length; i++) {
				builder.append(args[i] + " ");	
				}
				
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				if(Bukkit.getPlayerExact(args[0]) != null) {
					Player kicked = Bukkit.getPlayerExact(args[0]);
					kicked.kickPlayer("§cYou we're §4Kicked§c from the Server-Network!"
							+ "\n\n§cKicked by §6" + sender.getName()
							+ "\n\n§cReason §6" + builder.toString());
			
				}
				Bukkit.broadcastMessage("§7The player §c" + target.getName() +" §7was kicked");
				Bukkit.broadcastMessage("§7Reason: §c" + builder.toString());
				return true;
			}
		} else {
			sender.sendMessage(Main.prefix + "§cKeine Rechte");
		}
		return true;
	}

}
