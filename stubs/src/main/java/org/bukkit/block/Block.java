// Stand-in for a Bukkit block.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	/**
	 * Public fields here; Bukkit exposes getX, getY and getZ.
	 */
	public final int x, y, z;
	private Material type = Material.AIR;

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return type; }

	public void setType(Material type) {
		System.out.println("[world] block " + x + " " + y + " " + z + ": " + this.type + " -> " + type);
		this.type = type;
	}
}
