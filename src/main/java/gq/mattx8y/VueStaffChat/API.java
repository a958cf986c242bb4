package gq.mattx8y.VueStaffChat;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.connection.ProxiedPlayer;

import org.bukkit.Bukkit;

public class API {

    /**
     * Holds player names, not UUIDs. Every command and listener shares this list and changes it
     * through getPlayersInStaffChat.
     */
    private static List<String> playersInStaffChat = new ArrayList<>();

    /**
     * Broadcasts a message to VueStaffChat Bukkit only
     * @param message message you'd like sent
     */
    public static void broadcastStaffMessage(String message){
        // The message is logged first so the console keeps a copy. The broadcast then reaches only
        // holders of vuestaffchat.see.
        Bukkit.getLogger().info(message);
        Bukkit.broadcast(message, "vuestaffchat.see");
    }

    /**
     * Broadcasts message to bungeecord
     * @param message message you'd like sent
     */
    public static void broadcastBungeeStaffMessage(String message) {
        // Each online proxy player is checked for vuestaffchat.see one at a time.
        for (ProxiedPlayer player : VueStaffChatBungee.getPlugin().getProxy().getPlayers()) {
            if (player.hasPermission("vuestaffchat.see")) {
                player.sendMessage(createBungeeChatMessage(message));
            }
        }
    }

    /**
     * Returns a list of players in toggled chat
     * This is to check if players are in toggled chat
     * @return list of users in toggled chat
     */
    public static List<String> getPlayersInStaffChat(){
        // Returns the live list, so adds and removes by callers change the toggle state directly.
        return playersInStaffChat;
    }

    /**
     * Wrapper for creating bungeecord chat messages
     * @param message message to be put into baseComponent
     * @return baseComponent component of bungee chat message
     */
    public static BaseComponent[] createBungeeChatMessage(String message) {
        return new ComponentBuilder(message).create();
    }



}
