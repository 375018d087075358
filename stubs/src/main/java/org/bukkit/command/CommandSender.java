// Stand-in for Bukkit's CommandSender; keeps what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final boolean operator;

	public CommandSender(boolean operator) { this.operator = operator; }
	/**
	 * Ignores the permission name: operators have every permission, others none.
	 */
	public boolean hasPermission(String permission) { return operator; }

	public void sendMessage(String message) {
		System.out.println(message);
		messages.add(message);
	}
}
