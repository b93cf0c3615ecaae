package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

// Stand-in for the Bukkit API: an online player of the stand-in server, equal to any Player
// with the same account name.
public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private String displayName;
	private boolean op;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
		displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void sendMessage(String message) {
		out.println("[to " + name + "] " + message);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Player && ((Player) other).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
