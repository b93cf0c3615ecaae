/*
 * Keeps custom display names across a rejoin: on quit it stores the player's display name in the
 * shared playernames map, and on join it applies any stored name. Both events also replace the
 * server message with a yellow one built from the display name.
 */
package my.plugin.stelar7.namechanger;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;

public class namechangerPlayerListener extends PlayerListener{
    public static namechanger plugin;
	public namechangerPlayerListener(namechanger instance) {
		plugin = instance;
	}
	public void onPlayerJoin(PlayerJoinEvent event){
	    final Player player = event.getPlayer();
	    // The message is set before the stored name is applied, so it shows the display name the
	    // player joins with.
	    event.setJoinMessage(ChatColor.YELLOW + player.getDisplayName() + " joined the game");
	    
	    if(plugin.playernames.containsKey(player))
	    {
	    player.setDisplayName(plugin.playernames.get(player));
	    }
	    
	}
	public void onPlayerQuit(PlayerQuitEvent event){
	    final Player player = event.getPlayer();
	    event.setQuitMessage(ChatColor.YELLOW + player.getDisplayName() + " left the game");
	    
	    // Stored on every quit, so the map holds the latest display name for each player who has
	    // left.
	    plugin.playernames.put(player, player.getDisplayName());
}
}
