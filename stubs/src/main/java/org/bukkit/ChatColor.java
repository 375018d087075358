// Stand-in for Bukkit's ChatColor, printed as nothing.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN, GOLD, GRAY, GREEN, ITALIC, RED;

	public String toString() { return ""; }
}
