package org.bukkit.event.player;

// Stand-in for the Bukkit API: the server calls these for the events a listener registered for.
public class PlayerListener {
	public void onPlayerJoin(PlayerJoinEvent event) {
	}

	public void onPlayerQuit(PlayerQuitEvent event) {
	}
}
