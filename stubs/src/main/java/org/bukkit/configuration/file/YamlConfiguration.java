// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Values in nested maps, read and written as YAML. A path such as "Bans.<uuid>.ende" walks the maps
 * key by key.
 */
public class YamlConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	/**
	 * A missing file gives an empty configuration; an unreadable one is printed and gives one too.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				config.load(file);
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/**
	 * Replaces what the configuration holds with the file's contents.
	 */
	@SuppressWarnings("unchecked")
	public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Object data = new Yaml().load(reader);
			if (data != null && !(data instanceof Map)) {
				throw new InvalidConfigurationException(file + " does not hold a map", null);
			}
			root = data == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) data;
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(file + " is no valid YAML", e);
		}
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, writer);
		}
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : keys(path)) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/**
	 * Any value as its text, a number too.
	 */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * 0 where the value is unset or no number.
	 */
	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	/**
	 * Stores the value, making the maps on its path; null removes the key.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		List<String> keys = keys(path);
		Map<String, Object> section = root;
		for (String key : keys.subList(0, keys.size() - 1)) {
			Object child = section.get(key);
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(key, child);
			}
			section = (Map<String, Object>) child;
		}
		String last = keys.get(keys.size() - 1);
		if (value == null) {
			section.remove(last);
		} else {
			section.put(last, value);
		}
	}

	/**
	 * The map at the path as a section, or null where there is none.
	 */
	public ConfigurationSection getConfigurationSection(String path) {
		final Object value = get(path);
		if (!(value instanceof Map)) {
			return null;
		}
		return deep -> {
			LinkedHashSet<String> keys = new LinkedHashSet<String>();
			for (Object key : ((Map<?, ?>) value).keySet()) {
				keys.add(key.toString());
			}
			return keys;
		};
	}

	private static List<String> keys(String path) {
		return Arrays.asList(path.split("\\."));
	}
}
