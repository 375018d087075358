// Stand-in for a Bukkit armour stand.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
	public ArmorStand(Location location) { super(EntityType.ARMOR_STAND, location); }
	public void setGravity(boolean gravity) {}
	public void setVisible(boolean visible) {}
}
