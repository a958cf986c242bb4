// Stand-in for Bukkit's org.bukkit.Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public final class Bukkit {

    private static final List<Player> players = new ArrayList<>();
    private static final PluginManager pluginManager = new PluginManager();
    private static final ServicesManager servicesManager = new ServicesManager();
    /**
     * Prints each record's raw message after "[console] " to standard output, ignoring level and
     * parameters; Bukkit's logger writes to the server log.
     */
    private static final Logger logger = new Logger("Minecraft", null) {
        @Override
        public void log(LogRecord record) {
            System.out.println("[console] " + record.getMessage());
        }
    };

    public static List<Player> getOnlinePlayers() {
        return players;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ServicesManager getServicesManager() {
        return servicesManager;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void broadcast(String message, String permission) {
        for (Player player : players) {
            if (player.hasPermission(permission)) {
                player.sendMessage(message);
            }
        }
    }
}
