/*
 * Tests the plug-in end to end through a server built over a temporary folder. Each test loads the
 * compiled plug-in with its plugin.yml, has players join and run commands, and then checks two
 * things: the messages each sender got and the config.yml the plug-in wrote to disk. Players come
 * in through join, which fires the join event, so the plug-in gives each of them a home at once.
 * The helpers saved and last read back results: saved reads the file on disk and last reads a
 * sender's latest message.
 */
package site.evlador.plugins.home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in as the stand-in server loads it from target/classes and its plugin.yml. */
class HomeTest {
    /**
     * This folder is fresh for each test, so every test starts with no config.yml and the plug-in
     * writes its defaults again on load.
     */
    @TempDir
    File dir;
    Server server;
    JavaPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        // Creating the server makes it the one that Bukkit's static calls answer from, so this has
        // to come before load.
        server = new Server(dir);
        // Reads plugin.yml from the compiled classes, so the build must have run first. Load also
        // calls onEnable.
        plugin = server.load(new File("target/classes"));
    }

    Player join(String name, double x, String... permissions) {
        // Every player joins at y 70 and z -8.6, so a home saved on join shows z rounded to -9.
        return server.join(name, new Location(server.world("world"), x, 70, -8.6), permissions);
    }

    FileConfiguration saved() {
        // Reads the file again on each call, so assertions see only what the plug-in has saved,
        // not its in-memory config. The folder name Home is the name given in plugin.yml.
        return FileConfiguration.load(new File(dir, "plugins/Home/config.yml"));
    }

    static String last(CommandSender sender) {
        List<String> messages = sender.getMessages();
        // Throws if the sender has had no message yet.
        return messages.get(messages.size() - 1);
    }

    @Test
    void startsAndStopsWithBannerAndDefaultConfig() {
        String banner = String.join("\n", server.getConsoleSender().getMessages());
        assertTrue(banner.contains("Home\u00a7a\u00a7l ACTIVATED"), banner);
        assertTrue(banner.contains("Version: \u00a751.0"), banner);
        // The default config must already be on disk after enable.
        assertTrue(saved().getBoolean("home_others"));
        server.stop();
        assertTrue(String.join("\n", server.getConsoleSender().getMessages()).contains("DISABLED"));
    }

    @Test
    void joinSavesAHomeOnlyWhenThereIsNone() {
        join("Alex", 5.4);
        assertEquals("world", saved().getString("savedlocations.Alex.world", null));
        // The plug-in stores coordinates rounded to whole numbers, so 5.4 is saved as 5 and -8.6
        // as -9.
        assertEquals(5, saved().getDouble("savedlocations.Alex.x"));
        assertEquals(-9, saved().getDouble("savedlocations.Alex.z"));
        server.quit("Alex");
        // Rejoining at x 100 must leave the first home at 5.
        join("Alex", 100);
        assertEquals(5, saved().getDouble("savedlocations.Alex.x"));
    }

    @Test
    void sethomeSavesWhereThePlayerStands() {
        Player steve = join("Steve", 1, "home.set");
        steve.teleport(new Location(server.world("nether"), 10.6, 64, -3.5));
        server.dispatch(steve, "sethome");
        assertEquals("\u00a7aYou set your home", last(steve));
        assertEquals("nether", saved().getString("savedlocations.Steve.world", null));
        // 10.6 becomes 11 and -3.5 becomes -3, so halves round upward, as Math.round does.
        assertEquals(11, saved().getDouble("savedlocations.Steve.x"));
        assertEquals(-3, saved().getDouble("savedlocations.Steve.z"));
    }

    @Test
    void homeTeleportsBack() {
        Player steve = join("Steve", 1, "home.tp");
        steve.teleport(new Location(server.world("nether"), 50, 64, 50));
        server.dispatch(steve, "home");
        assertEquals("\u00a7aTeleported to home!", last(steve));
        assertEquals("world", steve.getWorld().getName());
        assertEquals(1, steve.getLocation().getX());
        // The player lands on the saved, rounded -9, not on the -8.6 they joined at.
        assertEquals(-9, steve.getLocation().getZ());
    }

    @Test
    void removehomeDeletesTheHome() {
        Player steve = join("Steve", 1, "home.remove");
        server.dispatch(steve, "removehome");
        assertEquals("\u00a7aHome removed", last(steve));
        assertFalse(saved().contains("savedlocations.Steve"));
        // Removing a home leaves the file's other keys in place.
        assertTrue(saved().getBoolean("home_others"));
    }

    @Test
    void playersWithoutPermissionAreRefused() {
        Player steve = join("Steve", 1, "home.tp", "home.set", "home.remove");
        join("Alex", 2);
        for (String command : new String[] {"home Alex", "sethome Alex", "removehome Alex"}) {
            server.dispatch(steve, command);
            // The own-home permissions do not cover naming another player; that needs the .others
            // permissions.
            assertEquals("\u00a74No permissions!", last(steve), command);
        }
        Player guest = join("Guest", 3);
        for (String command : new String[] {"home", "sethome", "removehome"}) {
            server.dispatch(guest, command);
            assertEquals("\u00a74No permissions!", last(guest), command);
        }
        // The refused sethome and removehome left Alex's home untouched.
        assertEquals(2, saved().getDouble("savedlocations.Alex.x"));
    }

    @Test
    void homeOthersGovernsSetAndRemoveForOthersButNotHome() {
        Player steve = join("Steve", 1, "home.tp", "home.tp.others", "home.set", "home.set.others",
                "home.remove", "home.remove.others");
        Player alex = join("Alex", 2);
        server.dispatch(steve, "sethome Alex");
        assertEquals("\u00a7aYou set home to: \u00a7rAlex", last(steve));
        assertEquals("\u00a7aThe player: \u00a7rSteve \u00a7aset your home.", last(alex));

        // The flag is changed on the plug-in's own config object and saved, so the plug-in sees it
        // on its next command.
        plugin.getConfig().set("home_others", false);
        plugin.saveConfig();
        server.dispatch(steve, "sethome Alex");
        assertEquals("\u00a74Im sorry, but you cant set home to other players!", last(steve));
        server.dispatch(steve, "removehome Alex");
        assertEquals("\u00a74Im sorry, but you cant remove home to other players!", last(steve));
        assertTrue(saved().contains("savedlocations.Alex"));

        alex.teleport(new Location(server.world("world"), 40, 70, 0));
        server.dispatch(steve, "home Alex");
        assertEquals("\u00a7aTeleported \u00a7rAlex \u00a7ato home!", last(steve));
        // Alex is back at 2, Alex's own position when sethome Alex ran, not Steve's 1. This shows
        // that home_others does not block teleporting other players.
        assertEquals(2, alex.getLocation().getX());

        // The console holds no permissions, yet its removal succeeds while home_others is false.
        server.dispatch(server.getConsoleSender(), "removehome Alex");
        assertEquals("\u00a7aThe \u00a75CONSOLE \u00a7aRemoved your home.", last(alex));
        assertFalse(saved().contains("savedlocations.Alex"));
    }

    @Test
    void consoleMustNameAnOnlinePlayer() {
        CommandSender console = server.getConsoleSender();
        for (String command : new String[] {"home", "sethome", "removehome"}) {
            server.dispatch(console, command);
            assertEquals("\u00a7aUse /" + command + " <player>", last(console));
            // Nobody has never joined, so the name does not resolve to an online player.
            server.dispatch(console, command + " Nobody");
            assertEquals("\u00a74That player doesnt exist!", last(console));
        }
    }

    @Test
    void withoutAHomeTheTargetIsTold() {
        Player steve = join("Steve", 1, "home.tp", "home.remove");
        // Clears the home saved on join so that both commands find none.
        server.dispatch(steve, "removehome");
        for (String command : new String[] {"home", "removehome"}) {
            steve.teleport(new Location(server.world("world"), 30, 70, 0));
            server.dispatch(steve, command);
            assertEquals("\u00a74No home set, please set one using /sethome", last(steve), command);
            // A refused /home leaves the player where they stood.
            assertEquals(30, steve.getLocation().getX());
        }
    }
}
