/*
 * Proxy-side staff chat command, registered as staffchat with the aliases sc, vstaffchat and vsc.
 * For a player holding vuestaffchat.use it joins the arguments, fills the chat_message template
 * with the player's name, display name and current server, then sends the colored text through
 * API.broadcastBungeeStaffMessage to every online player holding vuestaffchat.see.
 */
package gq.mattx8y.VueStaffChat;

import java.util.regex.Matcher;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class StaffChatCommandBungee extends Command {

    private VueStaffChatBungee plugin;


    StaffChatCommandBungee(VueStaffChatBungee plug) {
        // A null permission leaves the command open to every sender, so the vuestaffchat.use check
        // is done inside execute.
        super("staffchat", null, "sc","vstaffchat","vsc");
        this.plugin = plug;
    }

     public void execute(CommandSender commandSender, String[] args) {
        if (commandSender instanceof ProxiedPlayer) {
            ProxiedPlayer p = (ProxiedPlayer) commandSender;
            // The permission is checked before anything else, so a player without it gets only the
            // no_permission text.
            if (!p.hasPermission("vuestaffchat.use")) {
                p.sendMessage(API.createBungeeChatMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_permission"))));
                return;
            }
            if (args.length < 1) {
                p.sendMessage(API.createBungeeChatMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_message"))));
            } else {
                String msg = "";
                for (String arg : args) {
                    msg += arg + " ";
                }

                String bcmsg = plugin.getMessages().getString("chat_message");
                bcmsg = bcmsg.replace("{username}", p.getName());
                bcmsg = bcmsg.replace("{displayname}", p.getDisplayName());
                // Prefix and suffix are not looked up on the proxy, so both placeholders are
                // removed.
                bcmsg = bcmsg.replaceAll("\\{prefix\\}", "");
                bcmsg = bcmsg.replaceAll("\\{suffix\\}", "");
                // This is the backend the player is connected to; a player on a server named lobby
                // puts lobby in place of {server}.
                bcmsg = bcmsg.replace("{server}", p.getServer().getInfo().getName());
                // The message goes in last and quoted, so $ and \ stay literal and placeholders
                // typed by the player are left as typed.
                bcmsg = bcmsg.replaceAll("\\{message\\}", Matcher.quoteReplacement(msg));

                API.broadcastBungeeStaffMessage(ChatColor.translateAlternateColorCodes('&', bcmsg));
            }
        } else {
            commandSender.sendMessage(API.createBungeeChatMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_console"))));
        }

    }

}
