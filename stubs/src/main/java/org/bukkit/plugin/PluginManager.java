package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;

// Stand-in for the Bukkit API: enables and disables plug-ins and calls the listeners of
// enabled ones.
public class PluginManager {
	private final Set<Plugin> enabled = new HashSet<Plugin>();
	private final Map<PlayerListener, Plugin> owners = new HashMap<PlayerListener, Plugin>();
	private final Map<Event.Type, List<PlayerListener>> listeners = new EnumMap<Event.Type, List<PlayerListener>>(Event.Type.class);

	/**
	 * The priority is ignored and listeners run in the order they registered, unlike Bukkit, which
	 * calls them by priority.
	 */
	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, Plugin plugin) {
		owners.put(listener, plugin);
		listeners.computeIfAbsent(type, key -> new ArrayList<PlayerListener>()).add(listener);
	}

	/**
	 * onEnable runs even for a plug-in that is already enabled, unlike Bukkit, which skips it.
	 */
	public void enablePlugin(Plugin plugin) {
		enabled.add(plugin);
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin)) {
			plugin.onDisable();
		}
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return enabled.contains(plugin);
	}

	public void callEvent(Event.Type type, PlayerEvent event) {
		for (PlayerListener listener : listeners.getOrDefault(type, List.of())) {
			if (!enabled.contains(owners.get(listener))) {
				continue;
			}
			if (type == Event.Type.PLAYER_JOIN) {
				listener.onPlayerJoin((PlayerJoinEvent) event);
			} else {
				listener.onPlayerQuit((PlayerQuitEvent) event);
			}
		}
	}
}
