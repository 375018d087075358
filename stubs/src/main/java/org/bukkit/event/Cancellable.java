// Stand-in for Bukkit's Cancellable, as a base class.
package org.bukkit.event;

public class Cancellable {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
