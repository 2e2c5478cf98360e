// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	/**
	 * As for permissions that no plugin declares: the console and operators have them all.
	 */
	boolean hasPermission(String name);

	String getName();
}
