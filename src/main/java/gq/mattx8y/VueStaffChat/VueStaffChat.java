/*
 * Bukkit entry point of the staff-chat plug-in. Enabling copies messages.yml into the data folder
 * if it is absent, loads it, gives this instance to the three commands and the listener, and looks
 * up a Vault Chat service. The getters expose the loaded messages and the Chat service, which
 * stays null without Vault.
 */
package gq.mattx8y.VueStaffChat;

import java.io.File;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class VueStaffChat extends JavaPlugin {

    public boolean useVault;
    private YamlConfiguration messages;
    private Chat chat;

    @Override
    public void onEnable() {
        // Passing false keeps an existing file, including any edits made to it.
        saveResource("messages.yml", false);
        reloadMessages();

        getCommand("staffchat").setExecutor(new StaffChatCommand(this));
        getCommand("staffchattoggle").setExecutor(new StaffChatToggleCommand(this));
        getCommand("staffchatreload").setExecutor(new StaffChatReloadCommand(this));
        for (String command : new String[] {"staffchat", "staffchattoggle", "staffchatreload"}) {
            getCommand(command).setPermissionMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("no_permission")));
        }
        Bukkit.getPluginManager().registerEvents(new VueEventListener(this), this);

        try {
            // Without Vault, linking Chat fails here with NoClassDefFoundError. The catch lets
            // enabling continue, with useVault left false.
            chat = Bukkit.getServicesManager().load(Chat.class);
            useVault = chat != null;
        } catch (NoClassDefFoundError e) {
            // no Vault installed
        }
    }

    public void reloadMessages() {
        messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
    }

    public YamlConfiguration getMessages() {
        return messages;
    }

    public Chat getChat() {
        return chat;
    }
}
