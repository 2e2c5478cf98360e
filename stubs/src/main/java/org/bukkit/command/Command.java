// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit.command;

public abstract class Command {

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
