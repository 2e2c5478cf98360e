package ban.mgr;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The stand-in server with the plugin, started as the README does, in a new folder under target/.
 */
class StandInRun {

	final File dir;
	final File bansFile;

	StandInRun() throws Exception {
		dir = Files.createTempDirectory(Paths.get("").toAbsolutePath(), "server-").toFile();
		bansFile = new File(dir, "plugins/BanMGR/bans.yml");
	}

	/**
	 * Types the lines into a new server and returns all that it printed.
	 */
	String type(List<String> javaOptions, String... lines) throws Exception {
		File in = new File(dir, "in.txt");
		File out = new File(dir, "out.txt");
		Files.write(in.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path")));
		command.addAll(javaOptions);
		command.add("standin.StandInServer");
		new ProcessBuilder(command).directory(dir).redirectInput(in).redirectOutput(out).redirectErrorStream(true).start().waitFor();
		return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
	}

	String type(String... lines) throws Exception {
		return type(new ArrayList<String>(), lines);
	}

	YamlConfiguration bans() {
		return YamlConfiguration.loadConfiguration(bansFile);
	}

	/**
	 * The path of the player's entry in bans.yml, under Bans or Mutes.
	 */
	static String entry(String section, String name) {
		return section + "." + UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
}
