/*
 * Handles the Bukkit staff chat command: it joins the player's arguments into one message, fills
 * the configured chat_message template with the sender's name, display name, Vault prefix and
 * suffix and the message, then colors the result and sends it to staff through
 * API.broadcastStaffMessage.
 */
package gq.mattx8y.VueStaffChat;

import java.util.Objects;
import java.util.regex.Matcher;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChatCommand implements CommandExecutor {

    private VueStaffChat plugin;

    public StaffChatCommand(VueStaffChat plug) {
        this.plugin = plug;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Only players can send here, since the template needs a player's names; the console gets
        // the no_console text instead.
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_console")));
            return true;
        }

        Player p = (Player) commandSender;
        if (args.length < 1) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_message")));
            return true;
        }

        // Each argument gets a trailing space, so the arguments hi and there give "hi there " with
        // one space left at the end.
        String msg = "";
        for (String arg : args) {
            msg += arg + " ";
        }

        String bcmsg = plugin.getMessages().getString("chat_message");
        bcmsg = bcmsg.replace("{username}", p.getName());
        bcmsg = bcmsg.replace("{displayname}", p.getDisplayName());
        // Prefix and suffix come from Vault only when plugin.useVault is set; a null prefix or
        // suffix becomes an empty string, so the placeholder still disappears.
        bcmsg = bcmsg.replace("{prefix}", ((plugin.useVault) ? Objects.toString(plugin.getChat().getPlayerPrefix(p), "") : ""));
        bcmsg = bcmsg.replace("{suffix}", ((plugin.useVault) ? Objects.toString(plugin.getChat().getPlayerSuffix(p), "") : ""));
        // A single Bukkit server has no server name to report, so {server} is blanked.
        bcmsg = bcmsg.replaceAll("\\{server\\}", "");
        // quoteReplacement keeps any $ or \ in the player's text literal; without it replaceAll
        // would read them as group references.
        bcmsg = bcmsg.replaceAll("\\{message\\}", Matcher.quoteReplacement(msg));


        API.broadcastStaffMessage(ChatColor.translateAlternateColorCodes('&', bcmsg));

        return true;
    }
}
