/*
 * Reloads the messages file on Bukkit, confirms with the reload text and pushes the new
 * no_permission text onto the plugin's three commands.
 */
package gq.mattx8y.VueStaffChat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class StaffChatReloadCommand implements CommandExecutor {

    private VueStaffChat plugin;

    public StaffChatReloadCommand(VueStaffChat plug) {
        this.plugin = plug;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Reloading comes first so the confirmation below is read from the new messages.
        plugin.reloadMessages();
        commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("reload")));

        // Bukkit keeps each command's permission message itself, so it is set again here;
        // otherwise an edited no_permission text would not show when Bukkit denies these commands.
        plugin.getCommand("staffchat").setPermissionMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_permission")));
        plugin.getCommand("staffchattoggle").setPermissionMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_permission")));
        plugin.getCommand("staffchatreload").setPermissionMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_permission")));

        return true;
    }
}
