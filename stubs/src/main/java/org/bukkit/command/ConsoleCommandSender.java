/* Stand-in for Bukkit's server console. */
package org.bukkit.command;

import java.util.Set;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() {
        super("", Set.of());
    }
}
