// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit.command;

public interface CommandExecutor {

	/**
	 * Returns false to have the command's usage sent to the sender.
	 */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
