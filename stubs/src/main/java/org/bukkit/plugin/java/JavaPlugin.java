// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plugin's main class. It reads plugin.yml from its own class path and makes a command for each
 * one listed there.
 */
public abstract class JavaPlugin implements Plugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private boolean enabled;

	public JavaPlugin() {
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			commands.put(command.getKey(), new PluginCommand(String.valueOf(command.getValue().get("usage"))));
		}
	}

	/**
	 * The command of plugin.yml with that name, in any case, or null.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return description.getName();
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Called by the host: enabling calls onEnable.
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			onEnable();
		}
	}

	public void onEnable() {
	}
}
