/*
 * Bukkit command that switches a player in or out of toggled staff chat by adding or removing
 * their name in the shared list from API.getPlayersInStaffChat, which VueEventListener reads to
 * send that player's chat to staff.
 */
package gq.mattx8y.VueStaffChat;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChatToggleCommand implements CommandExecutor {

    private VueStaffChat plugin;

    public StaffChatToggleCommand(VueStaffChat plug) {
        this.plugin = plug;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no_console")));
            return true;
        }

        Player p = (Player) commandSender;
        // API returns its static list itself, so changes made here are seen at once by the chat
        // and quit listeners.
        List<String> playersInStaffChat = API.getPlayersInStaffChat();

        // Names are added only when absent, so each name is listed once and a single remove clears
        // it.
        if (playersInStaffChat.contains(p.getName())) {
            playersInStaffChat.remove(p.getName());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("chat_disabled")));
        } else {
            playersInStaffChat.add(p.getName());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("chat_enabled")));
        }

        return true;
    }
}
