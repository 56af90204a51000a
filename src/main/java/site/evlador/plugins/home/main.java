/*
 * Plugin entry point. onEnable writes the default config file and publishes the instance in the
 * static plugin field that addToConfig reads. It then creates the three command executors, which
 * register themselves, registers the join listener, and prints a banner to the console. onDisable
 * prints a matching banner.
 */
package site.evlador.plugins.home;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

import site.evlador.plugins.home.commands.Home;
import site.evlador.plugins.home.commands.OnPlayerJoin;
import site.evlador.plugins.home.commands.removeHome;
import site.evlador.plugins.home.commands.sethome;
import site.evlador.plugins.home.commands.utils;

public final class main extends JavaPlugin {
    /**
     * Shared static handle used by addToConfig. It stays null until onEnable assigns it.
     */
    public static main plugin;

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults();
        // Plugin startup logic

        saveDefaultConfig();
        // This must be assigned before any command runs, because addToConfig reaches the config
        // only through this field.
        plugin=this;
        // Each executor registers itself in its constructor, so calling new is enough and no
        // reference needs to be kept.
        new Home(this);
        new sethome(this);
        new removeHome(this);
        getServer().getPluginManager().registerEvents(new OnPlayerJoin(this), this);
        ConsoleCommandSender c = Bukkit.getConsoleSender();
        c.sendMessage(utils.chat("&8[&a&lHOME&r&8]&r &1---------------------------------"));
        c.sendMessage(utils.chat("&8[&a&lHOME&r&8]&r &a    Plugin &5"+getName()+"&a&l ACTIVATED"));
        c.sendMessage(utils.chat("&8[&a&lHOME&r&8]&r &1----------------------------------"));
        // The version shown comes from the plugin description file bundled with the plugin.
        c.sendMessage(utils.chat("&8[&a&lHOME&r&8]&r &a         Version: &5"+getDescription().getVersion()));
        c.sendMessage(utils.chat("&8[&a&lHOME&r&8]&r &1---------------------------------"));
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        ConsoleCommandSender c = Bukkit.getConsoleSender();
        c.sendMessage(utils.chat("&8[&a&lHOME&r&8]&r &1---------------------------------"));
        c.sendMessage(utils.chat("&8[&a&lHOME&r&8]&r &a    Plugin &5"+getName()+"&4&l DISABLED"));
        c.sendMessage(utils.chat("&8[&a&lHOME&r&8]&r &1---------------------------------"));
        c.sendMessage(utils.chat("&8[&a&lHOME&r&8]&r &a         Version: &5"+getDescription().getVersion()));
        c.sendMessage(utils.chat("&8[&a&lHOME&r&8]&r &1---------------------------------"));
    }
}
