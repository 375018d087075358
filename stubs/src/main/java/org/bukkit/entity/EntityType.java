// Stand-in for Bukkit's EntityType: the types in use.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND, CREEPER, PIG, PRIMED_TNT
}
