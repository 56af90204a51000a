/*
 * Handles the removehome command. The constructor binds the object as the executor, and onCommand
 * chooses a target player before addToConfig.remove deletes that player's saved home and messages
 * the people involved. The console must name an online player. Players clear their own home with
 * home.remove, and clearing another player's home also needs home.remove.others plus a true
 * home_others config value.
 */
package site.evlador.plugins.home.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import site.evlador.plugins.home.main;

public class removeHome implements CommandExecutor {

    private final main plugin;


    public removeHome(main plugin) {
        this.plugin = plugin;
        plugin.getCommand("removehome").setExecutor(this);
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The console branch skips every permission check and the home_others setting.
        if (!(sender instanceof Player)) {
            if(args.length==0){
                sender.sendMessage(utils.chat("&4Wrong Usage"));
                sender.sendMessage(utils.chat("&aUse /removehome <player>"));

            }else if(args.length==1){
                // The instanceof test filters out the null that Bukkit.getPlayer returns for names
                // with no online match.
                if (Bukkit.getPlayer(args[0]) instanceof Player){
                    Player p=Bukkit.getPlayer(args[0]);
                    addToConfig.remove(p,sender);
                }else {
                    sender.sendMessage(utils.chat("&4That player doesnt exist!"));
                }
            }
        } else {
            if(sender.hasPermission("home.remove")) {
                if (args.length == 0) {
                    Player p = (Player) sender;
                    // Passing p as both target and sender makes remove send the short owner
                    // message.
                    addToConfig.remove(p,p);
                } else if (args.length == 1) {
                    if(sender.hasPermission("home.remove.others")){
                        if (Bukkit.getPlayer(args[0]) instanceof Player) {
                            // getBoolean yields false for a missing key, so removing other
                            // players' homes stays blocked unless home_others is set.
                            if(plugin.getConfig().getBoolean("home_others")){
                                Player p = Bukkit.getPlayer(args[0]);
                                addToConfig.remove(p,sender);
                            }else {
                                sender.sendMessage(utils.chat("&4Im sorry, but you cant remove home to other players!"));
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
        // Always returning true keeps Bukkit from printing its own usage line.
        return true;
    }

}
