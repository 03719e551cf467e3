// Stands in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	/** Turns each alt char that comes before a colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
				.matcher(textToTranslate).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
	}
}
