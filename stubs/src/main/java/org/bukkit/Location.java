// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit;

/**
 * A place in a world. The stand-in has no worlds, so it holds nothing.
 */
public class Location {
}
