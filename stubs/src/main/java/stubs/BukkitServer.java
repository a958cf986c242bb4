// Stand-in Bukkit server: loads the plug-in jar as a server does; players and console type on standard input.
package stubs;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.regex.*;

import net.milkbowl.vault.chat.Chat;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class BukkitServer {

    public static void main(String[] args) throws Exception {
        Map<String, CommandSender> senders = new HashMap<>();
        Map<String, Matcher> players = new HashMap<>();
        senders.put("console", new CommandSender("console", null));
        for (int i = 1; i < args.length; i++) {
            Matcher m = Pattern.compile("([^@=:]*)(@[^=:]*)?=?([^:]*):?([^:]*):?(.*)").matcher(args[i]);
            m.matches();
            Player player = new Player(m.group(1), new HashSet<>(Arrays.asList(m.group(3).split(","))));
            senders.put(m.group(1), player);
            players.put(m.group(1), m);
            Bukkit.getOnlinePlayers().add(player);
        }
        if (String.join(" ", args).contains(":")) {
            Bukkit.getServicesManager().register(Chat.class, new Chat() {
                public String getPlayerPrefix(Player player) {
                    return players.get(player.getName()).group(4);
                }

                public String getPlayerSuffix(Player player) {
                    return players.get(player.getName()).group(5);
                }
            });
        }

        File jar = new File(args[0]).getAbsoluteFile();
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Map<String, Command> commands = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, values) -> {
            commands.put(name, new Command((String) values.get("permission")));
            ((List<String>) values.get("aliases")).forEach(alias -> commands.put(alias, commands.get(name)));
        });
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(new File(jar.getParentFile(), (String) description.get("name")), commands);
        plugin.onEnable();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            CommandSender sender = senders.get(words[0]);
            String text = line.substring(words[0].length() + 1);
            if (text.startsWith("/")) {
                commands.get(words[1].substring(1)).execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            } else if (text.equals("quit")) {
                Bukkit.getPluginManager().callEvent(new PlayerQuitEvent((Player) sender));
                Bukkit.getOnlinePlayers().remove(sender);
            } else {
                // Fired synchronously on the input thread, whereas Bukkit usually fires this event
                // off the main thread.
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
                Bukkit.getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    // Printed once as "<name> text", whereas Bukkit formats the message and sends
                    // it to each recipient.
                    System.out.println("<" + words[0] + "> " + text);
                }
            }
        }
    }
}
