// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {

	private final Player player;

	protected PlayerEvent(Player player) {
		this.player = player;
	}

	public final Player getPlayer() {
		return player;
	}
}
