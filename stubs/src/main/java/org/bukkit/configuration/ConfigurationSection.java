// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

	/**
	 * A copy of the section's keys, so that the caller may change the section while it walks them.
	 * Only the section's own keys are given, deep or not.
	 */
	Set<String> getKeys(boolean deep);
}
