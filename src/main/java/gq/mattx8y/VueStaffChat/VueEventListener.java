/*
 * Sends ordinary chat from toggled players to staff on Bukkit, and drops players from the toggle
 * list when they quit. onPlayerChat checks the shared list from API, cancels the public message,
 * rebuilds it through the chat_message template with the Vault prefix and suffix, and broadcasts
 * it to holders of vuestaffchat.see.
 */
package gq.mattx8y.VueStaffChat;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class VueEventListener implements Listener {

    private VueStaffChat plugin;

    public VueEventListener(VueStaffChat plug) {
        this.plugin = plug;
    }


    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event){

        List<String> players = API.getPlayersInStaffChat();
        Player p = event.getPlayer();
        if (players.contains(p.getName())) {

            // The permission is checked on every message, so a player who lost vuestaffchat.use
            // after toggling is taken off the list below and this message goes to public chat
            // uncancelled.
            if (p.hasPermission("vuestaffchat.use")) {
                // Cancelling stops normal delivery, so the text reaches only staff.
                event.setCancelled(true);
                String msg = event.getMessage();

                String bcmsg = plugin.getMessages().getString("chat_message");
                bcmsg = bcmsg.replace("{username}", p.getName());
                bcmsg = bcmsg.replace("{displayname}", p.getDisplayName());
                bcmsg = bcmsg.replace("{prefix}", ((plugin.useVault) ? Objects.toString(plugin.getChat().getPlayerPrefix(p), "") : ""));
                bcmsg = bcmsg.replace("{suffix}", ((plugin.useVault) ? Objects.toString(plugin.getChat().getPlayerSuffix(p), "") : ""));
                // A lone Bukkit server has no server name, so {server} is blanked.
                bcmsg = bcmsg.replaceAll("\\{server\\}", "");
                // The raw chat text is used, with no trailing space unlike the command path;
                // quoteReplacement keeps $ and \ literal.
                bcmsg = bcmsg.replaceAll("\\{message\\}", Matcher.quoteReplacement(msg));

                API.broadcastStaffMessage(ChatColor.translateAlternateColorCodes('&', bcmsg));

            } else {
                players.remove(p.getName());
            }
        }

    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event){

        List<String> players = API.getPlayersInStaffChat();
        Player p = event.getPlayer();
        // Clearing on quit means a toggle lasts only for the session, and a returning player
        // starts in public chat.
        if (players.contains(p.getName())) {
            players.remove(p.getName());
        }

    }
}
