/*
 * Lists every entry under the Bans section of the shared config for a sender holding
 * system.banlist, after reloading it from Main.homefile. Permanent bans (ende of never) print in
 * red and temporary ones in gold. An entry whose remaining time from Main.getMSG is two characters
 * or shorter is deleted instead, and Main.Save then writes those deletions back. The same section
 * is filled by the tempban command and emptied by unban.
 */
package ban.mgr;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;

public class banlist implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(Main.isupdating) {
			sender.sendMessage("§ca §aNEW§c version of the §9Banmanager§c is availible! "
					+ "\n\n§cCurrent Version: §6" + Main.m.getDescription().getVersion() 
					+ "\n\n§cNecessary Version: §6" + SpigotUpdater.getSpigotVersion() 
					+ "\n\n\n§9Download the NEW Version, if you want to use the Banmanager again");
			return true;
		}
		
		if(sender.hasPermission("system.banlist")) {
	    	try {
				// A failed load is only printed, so the listing goes on with whatever Main.cfg
				// already held.
				Main.cfg.load(Main.homefile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InvalidConfigurationException e) {
				e.printStackTrace();
			}
	    	// Until the first ban is stored there is no Bans section, and the list is empty.
	    	Set<String> bannedIds = Main.cfg.isSet("Bans") ? Main.cfg.getConfigurationSection("Bans").getKeys(false) : new HashSet<String>();
	    	StringBuilder str = new StringBuilder();
	    	int counter = 0;
	    	// Example: one never entry, one still running and one run out give a counter of 2 and
	    	// a line with two names, and the third entry is gone after Main.Save.
	    	for(String txt : bannedIds) {
	    		String reason = Main.cfg.getString("Bans."+txt+".grund");
	    		String name = Main.cfg.getString("Bans."+txt+".name");
				if(Main.cfg.getString("Bans."+txt+".ende").equalsIgnoreCase("never")) {
					++counter;
					str.append("§c"+name+" §9(§a"+reason+"§9) §8|§c ");
				}else {
					long endOfBan = Main.cfg.getLong("Bans."+txt+".ende");
					if(Main.getMSG(endOfBan).length() > 2) {
						++counter;
						str.append("§6"+name+" §9(§a"+reason+"§9) §8|§6 ");
					}else {
						// Expired bans are removed and not counted
						Main.cfg.set("Bans."+txt,null);
					}
				}
	    	}
	    	sender.sendMessage("§7Information: §6Yellow§7 Names are banned Temporaly, §4Red §7Names are banned Permanently");
	    	sender.sendMessage("§7Banned player(§c" + counter +"§7)");
	    	sender.sendMessage(str + "");
	    	Main.Save();
	    	return true;
	    }else {
	    	sender.sendMessage(Main.prefix + "§cKeine Rechte!");
	    }
		return false;
	}

}
