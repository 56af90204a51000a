/*
 * Converts &-prefixed colour codes in message text into chat colour codes.
 */
package site.evlador.plugins.home.commands;

import org.bukkit.ChatColor;

public class utils {
    public static String chat(String s){
        return ChatColor.translateAlternateColorCodes('&',s);
    }
}
