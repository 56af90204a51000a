/* Stand-in for Bukkit's CommandSender: it keeps and prints every message it is sent. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommandSender {
    private final String prefix;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();

    protected CommandSender(String prefix, Set<String> permissions) {
        this.prefix = prefix;
        this.permissions = permissions;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(prefix + message);
    }

    /**
     * Only granted names count here; Bukkit also applies plugin.yml defaults and op status.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public List<String> getMessages() {
        return messages;
    }
}
