// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

	String getName();

	UUID getUniqueId();
}
