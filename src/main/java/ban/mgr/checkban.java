/*
 * Reports whether the player named in args[0] has an entry under Bans in the reloaded config, for
 * a sender with system.checkban. The report gives the entry's end, its reason (grund) and who set
 * it (bannedfrom). The update notice blocks the command before the permission check, and any
 * further arguments are ignored.
 */
package ban.mgr;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class checkban implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(Main.isupdating) {
			sender.sendMessage("§ca §aNEW§c version of the §9Banmanager§c is availible! "
					+ "\n\n§cCurrent Version: §6" + Main.m.getDescription().getVersion() 
					+ "\n\n§cNecessary Version: §6" + SpigotUpdater.getSpigotVersion() 
					+ "\n\n\n§9Download the NEW Version, if you want to use the Banmanager again");
			return true;
		}
		
		if(sender.hasPermission("system.checkban")) {
			if(args.length == 0) {
				sender.sendMessage(Main.Tag + "§7Use : /checkban Test");
			} else {
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				Main.Load();
				if(Main.cfg.isSet("Bans."+target.getUniqueId().toString())) {
					// The raw value is compared by equals, so only a stored string "never" takes
					// the permanent branch; a stored number such as the tempban end time falls to
					// the else branch.
					if(Main.cfg.get("Bans."+target.getUniqueId().toString() + ".ende").equals("never")) {
						sender.sendMessage("§7The player §c" + target.getName() +" §7is banned"
								+"\n§7End: §cNEVER"
								+"\n§7Reason: §c"+ Main.cfg.get("Bans."+target.getUniqueId().toString() + ".grund") 
								+"\n§7Banned from: §c" + Main.cfg.get("Bans."+target.getUniqueId().toString() + ".bannedfrom"));
					} else {
						// Main.getMSG turns the stored end time into the text shown after End.
						long endOfBan = Main.cfg.getLong("Bans."+target.getUniqueId().toString() + ".ende");
						sender.sendMessage("§7The player §c" + target.getName() +" §7is banned"
								+"\n§7End: §c" + Main.getMSG(endOfBan)	
								+"\n§7Reason: §c" + Main.cfg.get("Bans."+target.getUniqueId().toString() + ".grund")
								+"\n§7Banned from: §c" + Main.cfg.get("Bans."+target.getUniqueId().toString() + ".bannedfrom"));
					} 
				} else {
					sender.sendMessage("§7The player §c" + target.getName() +" §7is not banned");
				}
				return true;
			}
		} else {
			sender.sendMessage(Main.prefix + "§cKeine Rechte!");
		}
		return false;
	
	}
}
