package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in for the Bukkit API: a player's event and the message the server announces for it.
public class PlayerEvent {
	private final Player player;
	protected String message;

	public PlayerEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}
}
