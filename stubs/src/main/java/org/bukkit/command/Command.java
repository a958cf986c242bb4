// Stand-in for Bukkit's org.bukkit.command.Command (as a plug-in command).
package org.bukkit.command;

public class Command {

    private final String permission;
    private String permissionMessage;
    private CommandExecutor executor;

    public Command(String permission) {
        this.permission = permission;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
    }

    public void execute(CommandSender sender, String label, String[] args) {
        if (sender.hasPermission(permission)) {
            // The result is ignored; Bukkit shows the usage when it is false.
            executor.onCommand(sender, this, label, args);
        } else {
            sender.sendMessage(permissionMessage);
        }
    }
}
