package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Minecraft server: a console that loads the plug-in named by plugin.yml and
 * reads lines as players: join NAME, quit NAME, op NAME, NAME /command word ..., stop; a line
 * /command word ... runs as the console, which is an op.
 */
public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Logger log = Logger.getLogger("Minecraft");
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[to console] " + message);
		}

		public boolean isOp() {
			return true;
		}
	};

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
		log.setUseParentHandlers(false);
		log.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	public static void main(String[] args) throws Exception {
		new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8))
				.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void run(BufferedReader in) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description);
		pluginManager.enablePlugin(plugin);
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			if (words[0].startsWith("/")) {
				dispatch(plugin, console, words, 0);
			} else if (words.length < 2) {
				out.println("Type join NAME, quit NAME, op NAME, NAME /command word ..., /command word ... or stop");
			} else if (words[0].equals("join")) {
				Player player = new Player(words[1], out);
				players.put(words[1], player);
				announce(Event.Type.PLAYER_JOIN, new PlayerJoinEvent(player));
			} else {
				Player player = players.get(words[0].matches("quit|op") ? words[1] : words[0]);
				if (player == null) {
					out.println("No such player online");
				} else if (words[0].equals("quit")) {
					announce(Event.Type.PLAYER_QUIT, new PlayerQuitEvent(player));
					players.remove(player.getName());
				} else if (words[0].equals("op")) {
					player.setOp(true);
				} else {
					dispatch(plugin, player, words, 1);
				}
			}
		}
		pluginManager.disablePlugin(plugin);
	}

	// Runs the plug-in's command words[at] for the sender, with the words after it as arguments.
	private void dispatch(JavaPlugin plugin, CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		Command command = pluginManager.isPluginEnabled(plugin) && words[at].startsWith("/") ? plugin.getCommand(label) : null;
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	// Calls the listeners, then prints the event's join or quit message.
	private void announce(Event.Type type, PlayerEvent event) {
		pluginManager.callEvent(type, event);
		// When no listener sets a message it stays null and nothing is printed, unlike Bukkit,
		// where the server fills in a default join or quit line before listeners run.
		if (event.getMessage() != null) {
			out.println(event.getMessage());
		}
	}
}
