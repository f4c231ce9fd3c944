// Stand-in for the Bukkit API (stubs/): not the real class; only the members ZalviLio calls.
package org.bukkit;

public final class ChatColor {
	private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";

	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i + 1 < chars.length; i++) {
			if (chars[i] == altChar && CODES.indexOf(chars[i + 1]) >= 0) {
				chars[i] = '\u00a7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
