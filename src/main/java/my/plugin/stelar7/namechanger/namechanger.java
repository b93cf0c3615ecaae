/*
 * Plugin entry point: on enable it stores itself in the static p, clears the disable flag, logs a
 * line, routes the three commands to NCEX and registers the listener for join and quit. Its static
 * fields are state shared with NCEX and the listener. allownamechange gates renaming, disable asks
 * onDisable to restore account names, and playernames keeps each player's display name between
 * quit and rejoin.
 */
package my.plugin.stelar7.namechanger;

import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class namechanger extends JavaPlugin {

	public static Plugin p;
	public static boolean disable = false;
	public static boolean allownamechange = true;

	Logger log = Logger.getLogger("Minecraft");
	private final namechangerPlayerListener playerListener = new namechangerPlayerListener(this);
	public static HashMap<Player, String> playernames = new HashMap<Player, String>();
	private final HashMap<Player, Boolean> debugees = new HashMap<Player, Boolean>();
	public static Map <RenderingHints.Key, DatatypeFactory> HashMapName = new java.util.HashMap <RenderingHints.Key, DatatypeFactory> ();

	/**
	 * A player never passed to setDebugging counts as not debugging.
	 */
	public boolean isDebugging(final Player player) {
		if (debugees.containsKey(player)) {
			return debugees.get(player);
		} else {
			return false;
		}
	}

	public void onDisable() {

		// True only after "name disable", so any other disable leaves display names as they are.
		if(disable)
		{	
			for (Player player : Bukkit.getServer().getOnlinePlayers()) {
				String name = player.getName();
				player.setDisplayName(name);
				player.sendMessage("The Plugin is now disabled!");
			}	
		}
		message("Disabled!");
	}

	public void onEnable() {

		p = this;
		// The flag is static and outlives a disable, so it is cleared here for the new run.
		disable = false;
		message("Enabled!");


		this.getCommand("name").setExecutor(new NCEX(this));
		this.getCommand("allow").setExecutor(new NCEX(this));
		this.getCommand("disallow").setExecutor(new NCEX(this));
		PluginManager pm = this.getServer().getPluginManager();

		pm.registerEvent(Event.Type.PLAYER_JOIN , this.playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_QUIT , this.playerListener, Event.Priority.Normal, this);

	}

	public void message(String string) {
		PluginDescriptionFile pdffile = this.getDescription();
		// Gives, for example, "[name]Vversion : Enabled!" with the plugin's declared name and
		// version.
		String msg = ("[" + pdffile.getName() + "]" + "V" + pdffile.getVersion() + " : " + string);

		log.info(msg);
	}
	public void setDebugging(final Player player, final boolean value) {
		debugees.put(player, value);
	}

}
