/*
 * Proxy command staffchatreload, with the aliases scr, vstaffchatreload and vscr, that reloads the
 * messages for holders of vuestaffchat.reload.
 */
package gq.mattx8y.VueStaffChat;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class StaffChatReloadCommandBungee extends Command {

    private VueStaffChatBungee plugin;

    StaffChatReloadCommandBungee(VueStaffChatBungee plug) {
        super("staffchatreload", null, "scr","vstaffchatreload","vscr");
        this.plugin = plug;
    }

    public void execute(CommandSender commandSender, String[] args) {
        // The command is registered with a null permission, so this check is its only gate; a
        // denied sender gets no_permission and nothing reloads.
        if (!commandSender.hasPermission("vuestaffchat.reload")) {
            commandSender.sendMessage(API.createBungeeChatMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_permission"))));
            return;
        }
        // The reload runs before the reply so the reload text comes from the new file.
        plugin.reloadMessages();
        commandSender.sendMessage(API.createBungeeChatMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("reload"))));
    }
}
