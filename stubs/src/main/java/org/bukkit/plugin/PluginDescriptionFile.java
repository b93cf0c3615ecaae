package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// Stand-in for the Bukkit API: a plug-in's plugin.yml, read with SnakeYAML.
public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, String> usages = new HashMap<String, String>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> yaml = new Yaml().load(stream);
		name = (String) yaml.get("name");
		version = String.valueOf(yaml.get("version"));
		main = (String) yaml.get("main");
		// A plugin.yml without commands throws a NullPointerException here, unlike Bukkit, which
		// accepts it.
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) yaml.get("commands");
		commands.forEach((command, properties) -> usages.put(command, properties.get("usage")));
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	// The usage text of each declared command, by command name.
	public Map<String, String> getUsages() {
		return usages;
	}
}
