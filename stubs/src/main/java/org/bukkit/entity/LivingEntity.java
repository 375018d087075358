// Stand-in for a Bukkit living entity.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	public double health = 20;
	public final List<PotionEffect> effects = new ArrayList<>();

	public LivingEntity(EntityType type, Location location) { super(type, location); }
	public void setCanPickupItems(boolean pickup) {}

	public void addPotionEffect(PotionEffect effect) {
		System.out.println("[world] " + getType() + " gets " + effect);
		effects.add(effect);
	}

	/**
	 * Health can go below zero here; Bukkit floors it at zero.
	 */
	public void damage(double amount) {
		health -= amount;
		System.out.println("[world] " + getType() + " takes " + amount + " damage");
	}
}
