// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends Cancellable {
	/**
	 * Only one cause here; Bukkit has many.
	 */
	public enum DamageCause { ENTITY_EXPLOSION }

	private final DamageCause cause;
	private double damage;

	public EntityDamageEvent(DamageCause cause, double damage) {
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() { return cause; }
	public double getDamage() { return damage; }
	public void setDamage(double damage) { this.damage = damage; }
}
