// Stand-in for a Bukkit 1.8 server, not the real one: it starts the plugin and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plugin that plugin.yml on the class path names, enables it, then reads lines from
 * standard input until it ends:
 * <ul>
 * <li>{@code op <name>}, {@code whitelist on}, {@code whitelist off};</li>
 * <li>{@code join <name>}: the player logs in;</li>
 * <li>{@code <name>: <text>}: an online player types a chat message or, with a slash, a command;</li>
 * <li>any other line is a console command, without a slash.</li>
 * </ul>
 * What the console or a player receives is printed, a player's as {@code [name] message}.
 */
public class StandInServer implements Server, PluginManager {

	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final Set<String> operators = new HashSet<String>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};
	private JavaPlugin plugin;
	private boolean whitelist;

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		Bukkit.setServer(server);
		PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		server.plugin.setEnabled(true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.read(line);
		}
	}

	private void read(String line) {
		String[] words = line.split(" ", 2);
		if (words.length == 2 && words[0].equals("op")) {
			operators.add(words[1].toLowerCase());
		} else if (line.equals("whitelist on") || line.equals("whitelist off")) {
			whitelist = line.equals("whitelist on");
		} else if (words.length == 2 && words[0].equals("join")) {
			join(words[1]);
		} else if (words.length == 2 && words[0].endsWith(":")) {
			type(words[0].substring(0, words[0].length() - 1), words[1]);
		} else {
			dispatchCommand(console, line);
		}
	}

	private void join(String name) {
		StandInPlayer player = new StandInPlayer(this, name);
		// Here every login starts as KICK_WHITELIST while the whitelist is on, operators too,
		// since there is no list of names; a Bukkit server lets listed players and operators
		// through as ALLOWED.
		PlayerLoginEvent event = new PlayerLoginEvent(player, whitelist ? PlayerLoginEvent.Result.KICK_WHITELIST : PlayerLoginEvent.Result.ALLOWED);
		callEvent(event);
		if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
			// Only the login event is fired; a Bukkit server would also fire PlayerJoinEvent here,
			// which plugin listeners never get in this run.
			online.put(name.toLowerCase(), player);
			System.out.println(name + " joined the game");
		} else {
			System.out.println(name + " was refused: " + event.getKickMessage());
		}
	}

	private void type(String name, String text) {
		Player player = getPlayerExact(name);
		if (player == null) {
			System.out.println(name + " is not online");
		} else if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			callEvent(event);
			if (!event.isCancelled()) {
				dispatchCommand(player, text.substring(1));
			}
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
			// The chat event runs on the reading thread, in line; on a Bukkit server
			// AsyncPlayerChatEvent usually fires on another thread.
			callEvent(event);
			if (!event.isCancelled()) {
				broadcastMessage("<" + player.getName() + "> " + text);
			}
		}
	}

	/**
	 * Calls each method marked @EventHandler on the registered listeners that takes this event.
	 */
	private void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	boolean isOperator(String name) {
		return operators.contains(name.toLowerCase());
	}

	void kick(Player player, String message) {
		// Unlike Bukkit, no PlayerKickEvent or PlayerQuitEvent is fired; the player just leaves
		// the online map.
		online.remove(player.getName().toLowerCase());
		System.out.println(player.getName() + " was kicked: " + message);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	@Override
	public Plugin[] getPlugins() {
		return new Plugin[] { plugin };
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(online.values());
	}

	@Override
	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : online.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.getName().length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}

	@Override
	public Player getPlayerExact(String name) {
		return online.get(name.toLowerCase());
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayerExact(name);
		return player != null ? player : new StandInPlayer(this, name);
	}

	@Override
	public int broadcastMessage(String message) {
		for (Player player : online.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return online.size() + 1;
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}
}
