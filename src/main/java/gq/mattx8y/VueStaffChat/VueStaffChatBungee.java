/*
 * BungeeCord entry point of the staff-chat plug-in. Enabling stores this instance in a static
 * field for getPlugin, loads messages.yml, and registers the three commands and the listener, each
 * given this instance. reloadMessages can be called again later to reread the file.
 */
package gq.mattx8y.VueStaffChat;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class VueStaffChatBungee extends Plugin {

    private static VueStaffChatBungee plugin;
    private Configuration messages;

    public static VueStaffChatBungee getPlugin() {
        return plugin;
    }

    @Override
    public void onEnable() {
        plugin = this;
        reloadMessages();

        getProxy().getPluginManager().registerCommand(this, new StaffChatCommandBungee(this));
        getProxy().getPluginManager().registerCommand(this, new StaffChatToggleCommandBungee(this));
        getProxy().getPluginManager().registerCommand(this, new StaffChatReloadCommandBungee(this));
        getProxy().getPluginManager().registerListener(this, new VueEventListenerBungee(this));
    }

    public void reloadMessages() {
        File file = new File(getDataFolder(), "messages.yml");
        try {
            // Only a missing file is replaced by the bundled default, so edits survive. The folder
            // is made first because Files.copy creates no parent directories.
            if (!file.exists()) {
                getDataFolder().mkdirs();
                Files.copy(getResourceAsStream("messages.yml"), file.toPath());
            }
            messages = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Configuration getMessages() {
        return messages;
    }
}
