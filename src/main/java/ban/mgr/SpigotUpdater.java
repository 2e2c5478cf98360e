package ban.mgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Reads the newest published version as one line of plain text, as the Spigot resource update
 * address answers it. The address is taken from the system property banmgr.updateurl.
 */
public class SpigotUpdater {

	private static String spigotVersion;

	public static String getSpigotVersion() {
		return spigotVersion;
	}

	/**
	 * Sets Main.isupdating anew: true only when the version read differs from plugin.yml's. Without
	 * the property no check is made, and a failed read is only printed.
	 */
	public static void check() {
		Main.isupdating = false;
		String address = System.getProperty("banmgr.updateurl");
		if (address == null) {
			return;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(address).openStream(), "UTF-8"))) {
			spigotVersion = reader.readLine();
			Main.isupdating = !Main.m.getDescription().getVersion().equals(spigotVersion);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
