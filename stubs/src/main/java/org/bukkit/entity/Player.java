// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {

	String getName();

	void kickPlayer(String message);

	void playSound(Location location, Sound sound, float volume, float pitch);

	Location getLocation();
}
