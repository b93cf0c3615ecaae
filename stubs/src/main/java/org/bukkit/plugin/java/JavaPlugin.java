package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

// Stand-in for the Bukkit API: a plug-in loaded by the stand-in server, with the commands
// its plugin.yml declares.
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	public void initialize(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		description.getUsages().forEach((name, usage) -> commands.put(name, new Command(usage)));
	}

	/**
	 * Lookup is by exact name, with no aliases or case folding, unlike Bukkit.
	 */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}
}
