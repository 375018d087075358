// Stand-in for a Bukkit entity.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Entity {
	private final EntityType type;
	private final Location location;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() { return type; }
	public Location getLocation() { return location; }

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity other : location.getWorld().entities) {
			Location at = other.location;
			// Compares positions only, where Bukkit tests entity bounding boxes against the
			// enlarged box.
			if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}

	public void remove() { location.getWorld().entities.remove(this); }
}
