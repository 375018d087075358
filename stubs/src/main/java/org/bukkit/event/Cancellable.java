// Stand-in for Bukkit's Cancellable, as the events' base class.
package org.bukkit.event;

public class Cancellable {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
