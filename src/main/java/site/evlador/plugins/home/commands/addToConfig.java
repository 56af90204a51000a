/*
 * Stores, reads and deletes per-player homes in the plugin config under savedlocations.<player
 * name>, each holding a world name and whole-number x, y and z. It reaches the plugin through the
 * static main.plugin field, so it works only after main.onEnable has set that field. add and
 * remove reload the config from disk before editing it and save right after, while tp and exist
 * read the copy already in memory. The executors call tp or remove first and exist afterwards.
 */
package site.evlador.plugins.home.commands;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import site.evlador.plugins.home.main;

public class addToConfig {
    public static void add(Player p){
        // Reloading first keeps edits made to the file on disk instead of overwriting them with
        // stale memory on the save below.
        main.plugin.reloadConfig();
        // Rounds to whole blocks: x 12.6 is stored as 13, and -3.5 as -3, because Math.round
        // rounds halves upward.
        int x= (int) Math.round(p.getLocation().getX());
        int y=(int)Math.round(p.getLocation().getY());
        int z= (int) Math.round(p.getLocation().getZ());

            // createSection puts a fresh section at this path, so setting a home again replaces
            // the earlier one.
            main.plugin.getConfig().createSection("savedlocations."+p.getName());
            main.plugin.getConfig().set("savedlocations."+p.getName()+".world",p.getWorld().getName());
            main.plugin.getConfig().set("savedlocations."+p.getName()+".x",x);
            main.plugin.getConfig().set("savedlocations."+p.getName()+".y",y);
            main.plugin.getConfig().set("savedlocations."+p.getName()+".z",z);
            main.plugin.saveConfig();
    }
    public static void tp(Player p){
        if(main.plugin.getConfig().contains("savedlocations."+p.getName())){
            // If no world name is stored, the player's current world is used. Stored whole numbers
            // come back as doubles, so a home saved at x 13 is reached at 13.0.
            Location lc=new Location(Bukkit.getWorld(Objects.requireNonNull(main.plugin.getConfig().getString("savedlocations." + p.getName() + ".world", p.getWorld().getName()))), main.plugin.getConfig().getDouble("savedlocations."+p.getName()+".x"),main.plugin.getConfig().getDouble("savedlocations."+p.getName()+".y"),main.plugin.getConfig().getDouble("savedlocations."+p.getName()+".z"));

            p.teleport(lc);

        }else{
            p.sendMessage(utils.chat("&4No home set, please set one using /sethome"));
        }
    }
    /**
     * The sender decides the wording: the owner alone is told when removing their own home, while
     * removal by the console or by another player messages both sides. When there is no home, only
     * p is told.
     */
    public static void remove(Player p,CommandSender sender){
        if(exist(p)){
            main.plugin.reloadConfig();
            main.plugin.getConfig().set("savedlocations." + p.getName() + ".world", null);
            main.plugin.getConfig().set("savedlocations." + p.getName() + ".x", null);
            main.plugin.getConfig().set("savedlocations." + p.getName() + ".y", null);
            main.plugin.getConfig().set("savedlocations." + p.getName() + ".z", null);
            // Nulling the section itself deletes the whole entry, so exist and tp no longer find
            // it.
            main.plugin.getConfig().set("savedlocations." + p.getName(), null);
            main.plugin.saveConfig();
            if(sender==p) {
                p.sendMessage(utils.chat("&aHome removed"));
            }else if(!(sender instanceof Player)){
                p.sendMessage(utils.chat("&aThe &5CONSOLE &aRemoved your home."));
                sender.sendMessage(utils.chat("&aYou removed the home of: &r"+p.getDisplayName()));
            }else if(sender instanceof Player && sender!=p){
                p.sendMessage(utils.chat("&aThe player: &r"+((Player)sender).getDisplayName()+" &aremoved your home."));
                sender.sendMessage(utils.chat("&aYou removed the home of: &r"+p.getDisplayName()));
            }
        }else{
            p.sendMessage(utils.chat("&4No home set, please set one using /sethome"));
        }

    }
    /**
     * Reads only the in-memory config, which add and remove refresh through their reload and save.
     */
    public static boolean exist(Player p){
        if(main.plugin.getConfig().contains("savedlocations."+p.getName())){
            return true;
        }else {
            return false;
        }
    }
}
