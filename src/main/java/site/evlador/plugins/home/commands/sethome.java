/*
 * Handles the sethome command. The constructor binds the object as the executor, and onCommand
 * picks a target player whose current position addToConfig.add saves as their home. It uses the
 * same permission pattern as the other commands. The console names any online player, and players
 * set their own home with home.set. Setting another player's home also needs home.set.others and a
 * true home_others config value, which is read from the loaded config on each use.
 */
package site.evlador.plugins.home.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import site.evlador.plugins.home.main;

public class sethome implements CommandExecutor {

    private final main plugin;


    public sethome(main plugin) {
        this.plugin = plugin;
        plugin.getCommand("sethome").setExecutor(this);
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Console and other non-player senders have no position to save, so they must name a
        // target, and no permission check applies here.
        if (!(sender instanceof Player)) {
            if(args.length==0){
                sender.sendMessage(utils.chat("&4Wrong Usage"));
                sender.sendMessage(utils.chat("&aUse /sethome <player>"));

            }else if(args.length==1){
                // Bukkit.getPlayer returns null for an unknown or offline name, which fails this
                // instanceof test.
                if (Bukkit.getPlayer(args[0]) instanceof Player){
                    Player p=Bukkit.getPlayer(args[0]);
                    addToConfig.add(p);
                    // The target is told even though the console did the setting, because the
                    // target's own position is what gets stored.
                    p.sendMessage(utils.chat("&aThe &5CONSOLE &aset your home."));
                        if(p!=sender){
                            sender.sendMessage(utils.chat("&aYou set home to: &r"+p.getDisplayName()));
                        }
                }else {
                    sender.sendMessage(utils.chat("&4That player doesnt exist!"));
                }
            }
        } else {
            if(sender.hasPermission("home.set")) {
                if (args.length == 0) {
                    Player p = (Player) sender;
                    addToConfig.add(p);
                    // add has already reloaded and saved the config by this point, so the new home
                    // is on disk when this message arrives.
                    p.sendMessage(utils.chat("&aYou set your home"));
                } else if (args.length == 1) {
                    if(sender.hasPermission("home.set.others")){
                        if (Bukkit.getPlayer(args[0]) instanceof Player) {
                            // home_others acts as a server-wide switch on top of the permission,
                            // and a missing key reads as false.
                            if(plugin.getConfig().getBoolean("home_others")){
                                Player p = Bukkit.getPlayer(args[0]);
                                addToConfig.add(p);
                                // The cast holds because only Player senders reach this branch.
                                // The target gets this notice even when the sender named
                                // themselves.
                                p.sendMessage(utils.chat("&aThe player: &r"+((Player) sender).getDisplayName()+" &aset your home."));
                                // When players name themselves, this reference test skips the
                                // second message.
                                if(p!=sender){
                                    sender.sendMessage(utils.chat("&aYou set home to: &r"+p.getDisplayName()));
                                }
                            }else {
                                sender.sendMessage(utils.chat("&4Im sorry, but you cant set home to other players!"));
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
        return true;
    }

}
