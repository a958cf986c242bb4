/*
 * Diverts chat on the proxy from players in the shared toggled list to staff. Messages from
 * holders of vuestaffchat.use are cancelled and rebuilt through chat_message with the name,
 * display name and backend server name, then sent to each holder of vuestaffchat.see. Players who
 * lack the permission are dropped from the list and chat normally.
 */
package gq.mattx8y.VueStaffChat;

import java.util.List;
import java.util.regex.Matcher;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class VueEventListenerBungee implements Listener {

    private VueStaffChatBungee plugin;

    VueEventListenerBungee(VueStaffChatBungee plug) {
        this.plugin = plug;
    }

    @EventHandler
    public void onChat(ChatEvent event) {
        // Commands also arrive as ChatEvent; skipping them lets toggled players still run
        // commands.
        if (event.isCommand()) return;

        ProxiedPlayer p = (ProxiedPlayer) event.getSender();
        List<String> players = API.getPlayersInStaffChat();
        if (players.contains(p.getName())) {
            // A toggled player who no longer holds vuestaffchat.use is removed below and this
            // message passes through uncancelled.
            if (p.hasPermission("vuestaffchat.use")) {
                event.setCancelled(true);
                String bcmsg = plugin.getMessages().getString("chat_message");
                bcmsg = bcmsg.replace("{username}", p.getName());
                bcmsg = bcmsg.replace("{displayname}", p.getDisplayName());
                // No prefix or suffix is available on the proxy, so both placeholders are removed.
                bcmsg = bcmsg.replaceAll("\\{prefix\\}", "");
                bcmsg = bcmsg.replaceAll("\\{suffix\\}", "");
                bcmsg = bcmsg.replace("{server}", p.getServer().getInfo().getName());
                // The message is filled in last and quoted, so placeholders or $ and \ typed by
                // the player are left as typed.
                bcmsg = bcmsg.replaceAll("\\{message\\}", Matcher.quoteReplacement(event.getMessage()));

                API.broadcastBungeeStaffMessage(ChatColor.translateAlternateColorCodes('&', bcmsg));

            } else {
                players.remove(p.getName());
            }

        }

    }

}
