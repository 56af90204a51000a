package site.evlador.plugins.home.commands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import site.evlador.plugins.home.main;

/**
 * Gives a player who joins with no home yet one where they joined. An existing home is kept.
 */
public class OnPlayerJoin implements Listener {

    private final main plugin;


    public OnPlayerJoin(main plugin) {
        this.plugin = plugin;
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if(!addToConfig.exist(event.getPlayer())){
            addToConfig.add(event.getPlayer());
        }
    }

}
