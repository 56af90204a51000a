/*
 * Handles the home teleport command. The constructor binds the object as the executor for "home".
 * onCommand picks a target player from the sender type, argument count and permissions, then
 * passes that player to addToConfig.tp, which reads the player's saved location from the plugin
 * config. A confirmation follows only when addToConfig.exist finds a saved entry, so a player with
 * no home sees only the message that tp sends.
 */
package site.evlador.plugins.home.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import site.evlador.plugins.home.main;

public class Home implements CommandExecutor {

    private final main plugin;


    /**
     * Registering here means that creating the object is enough to wire up the command, provided
     * "home" is declared in the plugin description.
     */
    public Home(main plugin) {
        this.plugin = plugin;
        plugin.getCommand("home").setExecutor(this);
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Console and other non-player senders have no home of their own, so they must name a
        // player, and no permission check applies on this branch.
        if (!(sender instanceof Player)) {
            if(args.length==0){
                sender.sendMessage(utils.chat("&4Wrong Usage"));
                sender.sendMessage(utils.chat("&aUse /home <player>"));

            }else if(args.length==1){
                // Bukkit.getPlayer returns null when no online player matches, so this instanceof
                // test also serves as the null check.
                if (Bukkit.getPlayer(args[0]) instanceof Player){
                    Player p=Bukkit.getPlayer(args[0]);
                    addToConfig.tp(p);
                if(addToConfig.exist(p)){
                    p.sendMessage(utils.chat("&aTeleported to home!"));
                    if(p!=sender){
                        sender.sendMessage(utils.chat("&aTeleported &r"+p.getDisplayName()+" &ato home!"));
                    }
                }
                }else {
                    sender.sendMessage(utils.chat("&4That player doesnt exist!"));
                }
            }
        } else {
            // Players need home.tp for any use, and naming a player also needs home.tp.others. Two
            // or more arguments match no branch, so nothing is sent.
            if(sender.hasPermission("home.tp")) {
                    if (args.length == 0) {
                        Player p = (Player) sender;
                        addToConfig.tp(p);
                        if(addToConfig.exist(p)){
                            p.sendMessage(utils.chat("&aTeleported to home!"));
                        }
                    } else if (args.length == 1) {
                        if(sender.hasPermission("home.tp.others")){

                                if (Bukkit.getPlayer(args[0]) instanceof Player) {
                                    Player p = Bukkit.getPlayer(args[0]);
                                    addToConfig.tp(p);
                                    if(addToConfig.exist(p)){
                                        p.sendMessage(utils.chat("&aTeleported to home!"));
                                        if(p!=sender){
                                            sender.sendMessage(utils.chat("&aTeleported &r"+p.getDisplayName()+" &ato home!"));
                                        }
                                    }
                                } else {
                                    sender.sendMessage(utils.chat("&4That player doesnt exist!"));
                                }

                        }else {
                            sender.sendMessage(utils.chat("&4No permissions!"));
                        }
                    }


            }else {
                sender.sendMessage(utils.chat("&4No permissions!"));
            }
        }
        // Returning true tells Bukkit the command was handled, so it never shows the usage text
        // from the plugin description.
        return true;
    }

}
