/* Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml declares. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream in) {
        yaml = new Yaml().load(in);
    }

    public String getName() {
        // A missing key gives the text "null"; Bukkit rejects such a plugin.yml instead.
        return String.valueOf(yaml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    public Set<String> getCommands() {
        Object commands = yaml.get("commands");
        return commands instanceof Map<?, ?> map ? ((Map<String, ?>) map).keySet() : Set.of();
    }
}
