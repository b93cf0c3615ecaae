package org.bukkit.plugin;

// Stand-in for the Bukkit API: what the server enables and disables.
public interface Plugin {
	void onEnable();

	void onDisable();
}
