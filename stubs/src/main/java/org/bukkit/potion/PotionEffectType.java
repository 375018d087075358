// Stand-in for Bukkit's PotionEffectType: the type in use.
package org.bukkit.potion;

public enum PotionEffectType {
	DAMAGE_RESISTANCE
}
