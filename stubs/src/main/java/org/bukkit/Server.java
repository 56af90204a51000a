/*
 * Stand-in for a Bukkit server, which cannot be had here. It loads plug-ins from their
 * plugin.yml, enables them, hands them commands and player joins, and disables them on stop. Its
 * main method reads server lines from standard input; README.md lists them.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, World> worlds = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    /** A server whose plug-ins live in folder/plugins. */
    public Server(File folder) {
        pluginsFolder = new File(folder, "plugins");
        Bukkit.server = this;
    }

    /** Loads and enables the plug-in in file, a jar or a folder of classes. */
    public JavaPlugin load(File file) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(this, file, pluginsFolder);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
    }

    /** Runs a command line, such as "home Steve", for sender. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        for (JavaPlugin plugin : plugins) {
            // Only the lowercased first word is looked up, and only as a command name; Bukkit also
            // accepts aliases from plugin.yml and the form pluginname:command.
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
    }

    public Player join(String name, Location location, String... permissions) {
        Player player = new Player(name, location, Set.of(permissions));
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(String name) {
        players.remove(name);
    }

    /** The world of that name, created on first use. */
    public World world(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    /** The online player of that name, else null. */
    public Player getPlayer(String name) {
        // Takes only the whole name, in any case; Bukkit's getPlayer also returns an online player
        // whose name starts with the given text.
        return players.get(name);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    private Location location(String[] words) {
        return new Location(world(words[2]), Double.parseDouble(words[3]),
                Double.parseDouble(words[4]), Double.parseDouble(words[5]));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(jar);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "join" -> server.join(words[1], server.location(words),
                            Arrays.copyOfRange(words, 6, words.length));
                    case "quit" -> server.quit(words[1]);
                    case "move" -> server.getPlayer(words[1]).teleport(server.location(words));
                    case "where" -> {
                        Location at = server.getPlayer(words[1]).getLocation();
                        System.out.println(at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ());
                    }
                    case "as" -> server.dispatch(server.getPlayer(words[1]), line.trim().split("\\s+", 3)[2]);
                    default -> server.dispatch(server.console, line);
                }
            } catch (RuntimeException e) {
                System.out.println("Could not run \"" + line.trim() + "\": " + e);
            }
        }
        server.stop();
    }
}
