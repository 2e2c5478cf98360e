// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * What a plugin's plugin.yml says: its name, version, main class and commands.
 */
public final class PluginDescriptionFile {

	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream pluginYml) {
		this.values = new Yaml().load(pluginYml);
	}

	public String getName() {
		return String.valueOf(values.get("name"));
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}

	public String getMain() {
		return String.valueOf(values.get("main"));
	}

	/**
	 * Each command's name with its settings, such as usage.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) values.get("commands");
	}
}
