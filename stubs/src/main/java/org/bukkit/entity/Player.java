/* Stand-in for a Bukkit player: a name, a location and the permissions the player holds. */
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final String name;
    private Location location;

    public Player(String name, Location location, Set<String> permissions) {
        super("[" + name + "] ", permissions);
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always true here; Bukkit fires a PlayerTeleportEvent and returns false if that event is
     * cancelled.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }
}
