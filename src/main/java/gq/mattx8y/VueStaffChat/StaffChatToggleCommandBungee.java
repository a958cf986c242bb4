/*
 * Proxy command staffchattoggle, with the aliases sct, vuestaffchattoggle and vsct, that lets a
 * player holding vuestaffchat.use flip their entry in the shared toggled list;
 * VueEventListenerBungee then sends that player's ordinary chat to staff instead of to their
 * server.
 */
package gq.mattx8y.VueStaffChat;

import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class StaffChatToggleCommandBungee extends Command {

    private VueStaffChatBungee plugin;

    StaffChatToggleCommandBungee(VueStaffChatBungee plug) {
        // No permission is attached at registration, so execute checks vuestaffchat.use itself.
        super("staffchattoggle", null, "sct","vuestaffchattoggle","vsct");
        this.plugin = plug;
    }

    public void execute(CommandSender commandSender, String[] args) {
        if (commandSender instanceof ProxiedPlayer) {
            ProxiedPlayer p = (ProxiedPlayer) commandSender;

            if (!p.hasPermission("vuestaffchat.use")) {
                p.sendMessage(API.createBungeeChatMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_permission"))));
                return;
            }

            // This is the same static list the proxy chat listener reads, and it holds player
            // names only.
            List<String> players = API.getPlayersInStaffChat();
            if (players.contains(p.getName())) {
                players.remove(p.getName());
                p.sendMessage(API.createBungeeChatMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("chat_disabled"))));
            } else {
                // Adding only after contains is false keeps one entry per name.
                players.add(p.getName());
                p.sendMessage(API.createBungeeChatMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("chat_enabled"))));
            }
        } else {
            // The console and any other non-player sender get the no_console text.
            commandSender.sendMessage(API.createBungeeChatMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_console"))));
        }

    }

}
