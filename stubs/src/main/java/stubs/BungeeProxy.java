// Stand-in BungeeCord proxy: the real PluginManager loads the plug-in jar; players and console type on standard input.
package stubs;

import static org.mockito.Mockito.*;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import java.util.regex.*;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public class BungeeProxy {

    private static PluginManager pluginManager;

    public static void main(String[] args) throws Exception {
        File folder = new File(args[0]).getAbsoluteFile().getParentFile();
        Map<String, CommandSender> senders = new HashMap<>();
        List<ProxiedPlayer> players = new ArrayList<>();
        senders.put("console", sender(CommandSender.class, "console", null, null));
        for (int i = 1; i < args.length; i++) {
            Matcher m = Pattern.compile("([^@=:]*)@?([^=:]*)=?([^:]*).*").matcher(args[i]);
            m.matches();
            Server server = mock(Server.class, RETURNS_DEEP_STUBS);
            // A deep-stubbed mock whose only set value is the server info's name; other calls
            // return mocks.
            when(server.getInfo().getName()).thenReturn(m.group(2));
            players.add(sender(ProxiedPlayer.class, m.group(1), Arrays.asList(m.group(3).split(",")), server));
            senders.put(m.group(1), players.get(i - 1));
        }
        ProxyServer.setInstance(mock(ProxyServer.class, i -> {
            switch (i.getMethod().getName()) {
                case "getLogger": return Logger.getLogger("BungeeCord");
                case "getPluginManager": return pluginManager;
                case "getPluginsFolder": return folder;
                case "getPlayers": return players;
                default: return RETURNS_MOCKS.answer(i);
            }
        }));
        pluginManager = new PluginManager(ProxyServer.getInstance());
        pluginManager.detectPlugins(folder);
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            CommandSender sender = senders.get(line.split(" ")[0]);
            String text = line.substring(sender.getName().length() + 1);
            // Console lines always run as commands, with no chat event.
            if (!(sender instanceof ProxiedPlayer)) {
                pluginManager.dispatchCommand(sender, text.substring(1));
            } else if (!pluginManager.callEvent(new ChatEvent((ProxiedPlayer) sender, ((ProxiedPlayer) sender).getServer(), text)).isCancelled()
                    && !(text.startsWith("/") && pluginManager.dispatchCommand(sender, text.substring(1)))) {
                // Lines that are neither cancelled nor handled as commands are printed here; a
                // proxy would forward them to the player's server.
                System.out.println("<" + sender.getName() + "> " + text);
            }
        }
    }

    // permissions null: all of them, as the console holds
    private static <T extends CommandSender> T sender(Class<T> type, String name, List<String> permissions, Server server) {
        return mock(type, i -> {
            switch (i.getMethod().getName()) {
                case "getName": case "getDisplayName": return name;
                case "hasPermission": return permissions == null || permissions.contains(i.getArgument(0));
                case "getServer": return server;
                case "sendMessage":
                    System.out.println("[" + name + "] " + i.<BaseComponent>getArgument(0).toPlainText());
                    return null;
                default: return RETURNS_DEFAULTS.answer(i);
            }
        });
    }
}
