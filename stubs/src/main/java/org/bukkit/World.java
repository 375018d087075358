// Stand-in for a Bukkit world, held in memory.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class World {
	public final List<Entity> entities = new ArrayList<>();
	private final Map<String, Block> blocks = new LinkedHashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(x, y, z));
	}

	public List<Block> blocksNear(Location location, double radius) {
		List<Block> near = new ArrayList<>();
		for (Block block : blocks.values()) {
			if (block.getType() != Material.AIR && location.distance(block.x, block.y, block.z) <= radius) {
				near.add(block);
			}
		}
		return near;
	}

	public ArmorStand spawn(Location location, Class<ArmorStand> type) {
		ArmorStand stand = new ArmorStand(location);
		entities.add(stand);
		return stand;
	}

	/**
	 * Ignores setFire and damages no entities, unlike Bukkit; it only clears blocks within power.
	 */
	public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		System.out.println("[world] explosion of power " + power);
		if (breakBlocks) {
			for (Block block : blocksNear(new Location(this, x, y, z), power)) {
				block.setType(Material.AIR);
			}
		}
	}
}
