/*
 * Deletes a player's whole Bans.<uuid> entry for a sender with system.unban, after reloading the
 * config, then saves and tells everyone online. No update check runs here.
 */
package ban.mgr;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class unban implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!sender.hasPermission("system.unban")) {
			sender.sendMessage(Main.Tag + "§cNo Permission");
			return false;
		}
		if(args.length == 0) {
			sender.sendMessage(Main.Tag + "§7Use : /unban Player");
		} else {
			OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
			Main.Load();
			if(Main.cfg.isSet("Bans." + target.getUniqueId().toString())) {
				Main.cfg.set("Bans." + target.getUniqueId().toString(), null);
				Main.Save();
				for(Player pl : Bukkit.getOnlinePlayers()) {
					pl.sendMessage("§7The Player §c" + target.getName() + " §7was unbanned");
				}
				return true;
			}
			sender.sendMessage("§7The Player §c" + target.getName() + " §7isn't banned");
		}
		// Reached with no arguments or when no ban exists; false makes Bukkit follow the message
		// with the command's usage.
		return false;
	}
}
