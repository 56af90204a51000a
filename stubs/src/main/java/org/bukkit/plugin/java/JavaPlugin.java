/*
 * Stand-in for Bukkit's JavaPlugin: it loads a plug-in from its plugin.yml and gives it its
 * commands and its config, kept in plugins/<plugin name>/config.yml.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;
    private FileConfiguration defaults;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Creates the main class of the plug-in in file, a jar or a folder of classes. */
    public static JavaPlugin load(Server server, File file, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()},
                JavaPlugin.class.getClassLoader());
        URL pluginYml = loader.findResource("plugin.yml");
        if (pluginYml == null) {
            throw new IllegalArgumentException(file + " has no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = pluginYml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        // The main class's constructor runs before server, description and config file are set
        // below, so it cannot use getConfig or getName here; Bukkit sets these up inside
        // JavaPlugin's own constructor.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain())
                .getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.description = description;
        plugin.configFile = new File(new File(pluginsFolder, description.getName()), "config.yml");
        for (String name : description.getCommands()) {
            plugin.commands.put(name, new PluginCommand());
        }
        try (InputStream in = plugin.getClass().getResourceAsStream("/config.yml")) {
            plugin.defaults = in == null ? null : FileConfiguration.load(in);
        }
        return plugin;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads the file again; the plug-in's own config.yml gives the defaults. */
    public void reloadConfig() {
        config = FileConfiguration.load(configFile);
        config.setDefaults(defaults);
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParentFile().toPath());
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Null for a command that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        // Matches the name as given; Bukkit lowercases it first and also tries the
        // pluginname:command form.
        return commands.get(name);
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return description.getName();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }
}
