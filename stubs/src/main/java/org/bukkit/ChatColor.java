// Stand-in for Bukkit's org.bukkit.ChatColor.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Keeps the code letter's case, whereas Bukkit lowercases it.
        return textToTranslate.replaceAll(altColorChar + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00a7");
    }
}
