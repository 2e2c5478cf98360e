// Stand-in for a Bukkit 1.8 server, not the real one: a player of the stand-in server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * A player known by name, with the UUID that an offline-mode server gives that name.
 */
class StandInPlayer implements Player {

	private final StandInServer server;
	private final String name;

	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Operators have every permission, other players none.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return server.isOperator(name);
	}

	@Override
	public void kickPlayer(String message) {
		server.kick(this, message);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] hears " + sound);
	}

	@Override
	public Location getLocation() {
		return new Location();
	}
}
