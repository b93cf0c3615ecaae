package org.bukkit.event;

// Stand-in for the Bukkit API: the event types and priorities a listener registers for.
public abstract class Event {
	public enum Type {
		PLAYER_JOIN, PLAYER_QUIT
	}

	public enum Priority {
		Normal
	}
}
