package org.bukkit;

// Stand-in for the Bukkit API: gives the running stand-in server.
public final class Bukkit {
	/**
	 * Each new Server overwrites this, unlike Bukkit, which refuses to set its server a second
	 * time.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}
}
