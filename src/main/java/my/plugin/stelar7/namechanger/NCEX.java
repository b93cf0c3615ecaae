/*
 * Handles the name, allow and disallow commands, choosing the action by the label typed. The name
 * command sets a colored display name of one to three words, resets it to the plain white account
 * name, or lets an operator shut the plugin down. Allow and disallow let operators flip the
 * plugin's shared allownamechange flag, which the name command checks first. colorText turns &
 * codes into chat colors before a name is applied. Paths that reach the end return false.
 */
package my.plugin.stelar7.namechanger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NCEX implements CommandExecutor{
    /**
     * Static, so every NCEX shares one reference; each constructor call overwrites it, and
     * onEnable builds three instances from the same plugin.
     */
    public static namechanger plugin;

	public NCEX(namechanger instance) {
		plugin = instance;
	}

	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        
            // The console is no Player, and has no display name to change.
            Player player = sender instanceof Player ? (Player)sender : null;
        
            // The label is compared without case, so "Name" and "NAME" both land here.
            if(commandLabel.equalsIgnoreCase("name"))
            {
            	// Operators pass even when renaming is disallowed; other senders get this message
            	// and fall through to the final return false.
            	if(!plugin.allownamechange && !sender.isOp())
            	{
            		sender.sendMessage("You don't have permission to do this!");
            	}
            	else if(player == null && (args.length != 1 || !args[0].equalsIgnoreCase("disable")))
            	{
            		sender.sendMessage("Only players can change their name");
            		return true;
            	}
            	else if(args.length == 1)
            	{
            		if(args[0].equalsIgnoreCase("reset"))
            		{
            			String name = player.getName();
            			// Restores the account name behind a white code, so no earlier color
            			// carries over.
            			player.setDisplayName(ChatColor.WHITE + name);
            			player.sendMessage("Your name is now: " + player.getDisplayName());

            			return true;
            		}
                	if(args[0].equalsIgnoreCase("disable"))
                	{
                		if (!sender.isOp())
                		{
                			sender.sendMessage("You are not OP");
                			return true;
                		}
                		// Setting this before the shutdown makes onDisable reset every online
                		// player's display name and announce it.
                		plugin.disable = true;
                		
                // Uses the static Plugin that onEnable stored.
                Bukkit.getServer().getPluginManager().disablePlugin(plugin.p);

                		return true;
                	}
                	if((!args[0].equalsIgnoreCase("reset")) && (!args[0].equalsIgnoreCase("disable")))
                	{
                		String text = args[0];

                		// For example, "&cBob" becomes red Bob followed by a white code, so text
                		// printed after the name is white again.
                		player.setDisplayName(colorText(text) + ChatColor.WHITE);
                		player.sendMessage("Your name is now: " + player.getDisplayName());
                	             		

                		return true;
                	}


            	}
            	else if(args.length == 2)
            	{
            		// Two words are joined with one space. Zero arguments, or more than three,
            		// match no branch and return false.
            		String text = args[0] + " " + args[1];

            		player.setDisplayName(colorText(text) + ChatColor.WHITE);
            		player.sendMessage("Your name is now: " + player.getDisplayName());
            		return true;
            	}
            	else if(args.length == 3)
            	{
            		String text = args[0] + " " + args[1] + " " + args[2];
            		
            		player.setDisplayName(colorText(text) + ChatColor.WHITE);
            		player.sendMessage("Your name is now: " + player.getDisplayName());
            		return true;
            	}
            	
            	
            }
            else if(commandLabel.equalsIgnoreCase("allow"))
            {
            	if (!sender.isOp())
            	{
            		sender.sendMessage("You are not OP");
            		return true;
            	}
            	else
            	{
            		if(args.length == 1)
            		{
            			// Only the word "change" is recognized; any other single argument gets no
            			// reply and returns false.
            			if(args[0].equalsIgnoreCase("change"))
            			{
            				plugin.allownamechange = true;
            				sender.sendMessage(args[0] + " is now allowed"); 
            				return true;
            			}
            		}
            		else
            		{
            			sender.sendMessage("Invalid arguments");    			
            			return true;
            		}
            	}
            }
            else if(commandLabel.equalsIgnoreCase("disallow"))
            {
            	if (!sender.isOp())
            	{
            		sender.sendMessage("You are not OP");   
            		return true;
            	}
            	else
            	{
            		if(args.length != 1)
            		{
            			sender.sendMessage("Invalid arguments");  
                		return true;
            		}

            		if(args.length == 1)
            		{
            			if(args[0].equalsIgnoreCase("change"))
            			{
            				// Clears the flag the name command reads, so only operators can rename
            				// until "allow change" is run.
            				plugin.allownamechange = false;
            				sender.sendMessage(args[0] + " is now disallowed");   			
            				return true;
            			}
            		}
            		else
            		{
            		sender.sendMessage("Invalid arguments");   			
            		}
            	}
            }
            
            return false; 
    }
    /**
     * Replaces each & code with its color in one pass per code. Only digits and lowercase a to f
     * are handled, so "&C" stays as typed. The patterns hold no regex metacharacters, so
     * replaceAll matches them literally.
     */
    public String colorText(String string)
    {
    	
    	string = string.replaceAll("&0", "" + ChatColor.BLACK);
		string = string.replaceAll("&1", "" + ChatColor.DARK_BLUE);
	  	string = string.replaceAll("&2", "" + ChatColor.DARK_GREEN);
	  	string = string.replaceAll("&3", "" + ChatColor.DARK_AQUA);
	  	string = string.replaceAll("&4", "" + ChatColor.DARK_RED);
	   	string = string.replaceAll("&5", "" + ChatColor.DARK_PURPLE);
	   	string = string.replaceAll("&6", "" + ChatColor.GOLD);
	   	string = string.replaceAll("&7", "" + ChatColor.GRAY);
	   	string = string.replaceAll("&8", "" + ChatColor.DARK_GRAY);
	   	string = string.replaceAll("&9", "" + ChatColor.BLUE);
	   	string = string.replaceAll("&a", "" + ChatColor.GREEN);
	   	string = string.replaceAll("&b", "" + ChatColor.AQUA);
	   	string = string.replaceAll("&c", "" + ChatColor.RED);
	   	string = string.replaceAll("&d", "" + ChatColor.LIGHT_PURPLE);
	   	string = string.replaceAll("&e", "" + ChatColor.YELLOW);
	   	string = string.replaceAll("&f", "" + ChatColor.WHITE);
	   	
	   		return string;
    }
}
