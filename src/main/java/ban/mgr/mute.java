/*
 * Stores a timed mute under Mutes.<uuid> in the shared config, with grund, ende, name and
 * mutedfrom, and announces it. Only calls with more than three arguments mute; zero prints usage,
 * and one to three end in return false, which makes Bukkit show the usage. Unlike tempban, no
 * Main.isupdating check runs here.
 */
package ban.mgr;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class mute implements CommandExecutor {

	@SuppressWarnings("static-access")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender.hasPermission("System.mute")) {
			if (args.length == 0) {
				sender.sendMessage(Main.Tag + "§7Use : /mute Player 1 <week,day,hour,min,sec> <Reason>");
				return false;
			} else if (args.length > 3) {
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				// The amount is read before an old mute is lifted, so a non-numeric one leaves it.
				int amount;
				try {
					amount = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					return false;
				}
				// Wenn der Spieler bereits gemutet ist

				if (Main.cfg.isSet("Mutes." + target.getUniqueId())) {
					// An existing mute is lifted by running the unmute command as the sender, so
					// the outcome depends on that sender's own rights; Main.Save follows before
					// the new end time is worked out.
					Bukkit.dispatchCommand(sender, "unmute " + target.getName());
					Main.Save();
				}

	            long endOfBan = System.currentTimeMillis() + BanUnit.getMillis(args[2] , amount);
				
				StringBuilder builder = new StringBuilder();
				for (int i = 3; i < args.length; i++) {
					builder.append(args[i] + " ");
				}

				// The reload happens after the unmute, so the fresh entry is written on the
				// reloaded file and saved at once.
				Main.Load();
				Main.cfg.set("Mutes." + target.getUniqueId() + ".grund", builder.toString());
				Main.cfg.set("Mutes." + target.getUniqueId() + ".ende", endOfBan);
				Main.cfg.set("Mutes." + target.getUniqueId() + ".name", target.getName());
				Main.cfg.set("Mutes." + target.getUniqueId() + ".mutedfrom", sender.getName());
				Main.Save();
				for (Player pl : Bukkit.getOnlinePlayers()) {
					// Comparing with the online Player object skips the target; when the target is
					// offline getPlayerExact gives null and nobody is skipped.
					if (pl == Bukkit.getPlayerExact(args[0])) {
						continue;
					}
					pl.sendMessage("§7The Player §c" + target.getName() + " §7was §6Temporaly §7muted");
					pl.sendMessage("§7Reason: §c" + builder.toString());
					pl.sendMessage("§7Lenght: §c" + Main.getMSG(endOfBan));
					pl.sendMessage("§7Release Date: §c" + Main.getFormattedDate(endOfBan));
				}
				// An online target gets the notice here, and the loop above skips them.
				if (Bukkit.getPlayerExact(args[0]) != null) {
					Player muted = Bukkit.getPlayerExact(args[0]);
					muted.sendMessage("§7The Player §c" + target.getName() + " §7was §6Temporaly §7muted");
					muted.sendMessage("§7Reason: §c" + builder.toString());
					muted.sendMessage("§7Lenght: §c" + Main.getMSG(endOfBan));
					muted.sendMessage("§7Release Date: §c" + Main.getFormattedDate(endOfBan));
				}
				return true;
			}
		} else {
			sender.sendMessage(Main.prefix + "§cNo Permission");
		}
		return false;
	}
}
