// Stands in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {
	/** The online players, by lower-case name. */
	public static final Map<String, Player> players = new LinkedHashMap<>();

	public static Logger getLogger() {
		return Logger.getGlobal();
	}

	/** The online player of that name in any case, else the first whose name starts with it. */
	public static Player getPlayer(String name) {
		String lower = name.toLowerCase();
		Player exact = players.get(lower);
		if (exact != null) {
			return exact;
		}
		return players.values().stream().filter(p -> p.getName().toLowerCase().startsWith(lower)).findFirst().orElse(null);
	}
}
