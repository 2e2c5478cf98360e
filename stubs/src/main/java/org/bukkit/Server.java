// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	ConsoleCommandSender getConsoleSender();

	Collection<? extends Player> getOnlinePlayers();

	/**
	 * The online player with the name, else the online player whose name begins with it and is
	 * closest in length, in any case, or null.
	 */
	Player getPlayer(String name);

	/**
	 * The online player with the name, in any case, or null.
	 */
	Player getPlayerExact(String name);

	/**
	 * The online player where there is one, else the player that the name stands for offline.
	 */
	OfflinePlayer getOfflinePlayer(String name);

	/**
	 * Sends the message to every online player and the console, and returns how many got it.
	 */
	int broadcastMessage(String message);

	/**
	 * Runs the command line, without its slash, for the sender. False when no command has that name.
	 */
	boolean dispatchCommand(CommandSender sender, String commandLine);
}
