/* Stand-in for Bukkit's Command: handed to executors, which do not read it here. */
package org.bukkit.command;

public abstract class Command {
}
