/*
 * Runs the built jar in a separate JVM under the test host classes stubs.BukkitServer or
 * stubs.BungeeProxy, types lines into its standard input and compares everything it prints with
 * the expected text. start launches the host, finish writes the lines and closes input so the host
 * exits, and run chains the two. to builds one "[name] text" line per recipient.
 */
package gq.mattx8y.VueStaffChat;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.Test;

public class VueStaffChatIT {

    private static final String[] BUKKIT = {"stubs.BukkitServer", "alice=vuestaffchat.use,vuestaffchat.see:&c[$Admin] :&e*", "bob=vuestaffchat.see", "carol"};
    private static final String[] BUNGEE = {"stubs.BungeeProxy", "alice@lobby$=vuestaffchat.use,vuestaffchat.see", "bob@survival=vuestaffchat.see", "carol@lobby"};
    private static final String STAFF = "§c[Staff] §7 §c[$Admin] alice§e*: §f", BUNGEE_STAFF = "§c[Staff] §7lobby$ alice: §f";
    private static final String ON = "[alice] §aStaff chat on.\n", OFF = "[alice] §aStaff chat off.\n<alice> bye\n";

    private PrintWriter in;
    private BufferedReader out;

    // starts the host on a copy of the jar in a folder of its own; returns its messages.yml
    private Path start(String... host) throws IOException {
        Path jar = Files.copy(Paths.get("target/VueStaffChat.jar"), Files.createTempDirectory(Paths.get("target"), "host").resolve("VueStaffChat.jar"));
        List<String> command = new ArrayList<>(Arrays.asList(host));
        command.addAll(0, Arrays.asList("java", "-Dfile.encoding=UTF-8", "-cp", "stubs/target/*"));
        // The four JVM words go in front, which puts the main class at index 4, so the jar lands
        // at index 5, just before the player entries.
        command.add(5, jar.toString());
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        in = new PrintWriter(process.getOutputStream(), true);
        out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        return jar.resolveSibling("VueStaffChat/messages.yml");
    }

    private String finish(String... lines) {
        Arrays.stream(lines).forEach(in::println);
        // Closing standard input ends the host's read loop, so the process exits and lines()
        // reaches its end instead of blocking.
        in.close();
        return out.lines().map(line -> line + "\n").collect(Collectors.joining());
    }

    private String run(String[] host, String... lines) throws IOException {
        start(host);
        return finish(lines);
    }

    private static String to(String text, String... names) {
        return Arrays.stream(names).map(name -> "[" + name + "] " + text + "\n").collect(Collectors.joining());
    }

    @Test
    public void staffChatGoesToHoldersOfSee() throws IOException {
        assertEquals(to(STAFF + "hello team ", "console", "alice", "bob"), run(BUKKIT, "alice /staffchat hello team"));
        assertEquals(to(BUNGEE_STAFF + "hello team ", "alice", "bob"), run(BUNGEE, "alice /vsc hello team"));
    }

    @Test
    public void bukkitWithoutVaultPrefixAndSuffixAreEmpty() throws IOException {
        assertEquals("[console] §c[Staff] §7 alice: §fhi \n", run(new String[] {BUKKIT[0], "alice=vuestaffchat.use"}, "alice /sc hi"));
    }

    @Test
    public void toggledChatGoesToStaffUntilToggledOff() throws IOException {
        String[] lines = {"alice /staffchattoggle", "alice hi", "bob hi", "alice /vsct", "alice bye"};
        // While the toggle is on, alice's plain chat is cancelled and sent as staff chat and bob's
        // passes through as public chat. After /vsct, her bye is public again.
        assertEquals(ON + to(STAFF + "hi", "console", "alice", "bob") + "<bob> hi\n" + OFF, run(BUKKIT, lines));
        assertEquals(ON + to(BUNGEE_STAFF + "hi", "alice", "bob") + "<bob> hi\n" + OFF, run(BUNGEE, lines));
    }

    @Test
    public void bukkitQuitEndsTheToggle() throws IOException {
        assertEquals(ON + "<alice> back\n", run(BUKKIT, "alice /sct", "alice quit", "alice back"));
    }

    @Test
    public void reloadReadsTheDataFolderAgain() throws IOException {
        for (String host : new String[] {BUKKIT[0], BUNGEE[0]}) {
            Path messages = start(host, "carol");
            in.println("console /scr");
            // Waiting for the reply to the first reload means the plug-in is running and has
            // written messages.yml before the test overwrites it.
            out.readLine();
            Files.write(messages, "reload: '&aDone'\nno_permission: '&cNope'\n".getBytes());
            assertEquals(host, "[console] §aDone\n[carol] §cNope\n", finish("console /staffchatreload", "carol /sc hi"));
        }
    }

    @Test
    public void refusals() throws IOException {
        for (String[] host : new String[][] {BUKKIT, BUNGEE}) {
            // carol is refused all three commands, the console is refused /sc and /sct as a
            // non-player, and alice gets the usage line when she gives no message.
            assertEquals(host[0], to("§cNo permission.", "carol", "carol", "carol") + to("§cOnly players can do that.", "console", "console")
                    + "[alice] §cUsage: /staffchat <message>\n", run(host, "carol /sc hi", "carol /sct", "carol /scr", "console /sc x", "console /sct", "alice /staffchat"));
        }
    }
}
