// Stand-in for Bukkit's Material: the block types in use.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, COBBLESTONE, NETHERRACK, SAND
}
