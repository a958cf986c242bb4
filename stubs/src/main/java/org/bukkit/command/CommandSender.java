// Stand-in for Bukkit's org.bukkit.command.CommandSender.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

    private final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }

    /**
     * Prints the name and message to standard output instead of delivering the message.
     */
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
