// Stand-in for Bukkit's EntityExplodeEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityExplodeEvent extends Cancellable {
	private final Entity entity;
	private final List<Block> blocks;

	public EntityExplodeEvent(Entity entity, List<Block> blocks) {
		this.entity = entity;
		this.blocks = blocks;
	}

	public Entity getEntity() { return entity; }
	/**
	 * Derived from the entity here; Bukkit stores the location separately.
	 */
	public Location getLocation() { return entity.getLocation(); }
	public List<Block> blockList() { return blocks; }
}
