/*
 * Turns creeper explosions into configurable effects. A permission-gated command writes switches
 * and values to the plugin config, and the two event handlers read those values again on every
 * damage or explosion event. Explosion damage can be fixed to one amount, blasted blocks can be
 * turned into a chosen material or scorched for a while, and the blast can be replaced by a new
 * explosion of a chosen power. Each successful change is saved at once, so it takes effect
 * immediately and survives restarts.
 */
package main.dartanman.creepercontrol;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener{
	
	public void onEnable() {
		
		// Merges the bundled defaults into the loaded config and saves them, so the keys the
		// handlers read exist on first run; registering this class as a listener is what lets
		// onDamage and onExplode receive events at all.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getServer().getPluginManager().registerEvents(this, this);
		
	}
	
	public void onDisable() {
		
		
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("creepercontrol")) {
			if (!sender.hasPermission("creepercontrol.use")) {
				sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
				return true;
			} else {
				// With no arguments the sender gets the usage list; any argument count other than
				// 0 or 2 skips every branch and reaches the final return with no reply.
				if (args.length == 0) {
					sender.sendMessage(ChatColor.DARK_GREEN + "Creeper Control by ExampleDev");
					sender.sendMessage(ChatColor.GOLD + "/creepercontrol changeblocks <enable/disable>");
					sender.sendMessage(ChatColor.GOLD + "/creepercontrol changedamage <enable/disable>");
					sender.sendMessage(ChatColor.GOLD + "/creepercontrol changeexplosionsize <enable/disable>");
					sender.sendMessage(ChatColor.GOLD + "/creepercontrol scorchblocks <enable/disable>");
					sender.sendMessage(ChatColor.GOLD + "/creepercontrol setblockchange <MATERIAL NAME>");
					sender.sendMessage(ChatColor.GREEN + "Note: Material Names Can Be Found Here: https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Material.html");
					sender.sendMessage(ChatColor.GOLD + "/creepercontrol setdamage <Integer>");
					sender.sendMessage(ChatColor.GOLD + "/creepercontrol setexplosionsize <0/1/2/3/4/5>");
					return true;
				} else if (args.length == 2) {
					
					if (args[0].equalsIgnoreCase("changeblocks")) {
						if (args[1].equalsIgnoreCase("enable")) {
							getConfig().set("ChangeBlocks.Enabled", true);
							sender.sendMessage(ChatColor.GREEN + "Successfully enabled ChangeBlocks");
							saveConfig();
						} else if(args[1].equalsIgnoreCase("disable")) {
							getConfig().set("ChangeBlocks.Enabled", false);
							sender.sendMessage(ChatColor.GREEN + "Successfully disabled ChangeBlocks");
							saveConfig();
						} else {
							sender.sendMessage(ChatColor.RED + "What did you mean by '" + args[1] + "?' Please try again.");
						}
						return true;
					} else if (args[0].equalsIgnoreCase("changedamage")) {
						if (args[1].equalsIgnoreCase("enable")) {
							getConfig().set("ChangeDamage.Enabled", true);
							sender.sendMessage(ChatColor.GREEN + "Successfully enabled ChangeDamage");
							saveConfig();
						} else if(args[1].equalsIgnoreCase("disable")) {
							getConfig().set("ChangeDamage.Enabled", false);
							sender.sendMessage(ChatColor.GREEN + "Successfully disabled ChangeDamage");
							saveConfig();
						} else {
							sender.sendMessage(ChatColor.RED + "What did you mean by '" + args[1] + "?' Please try again.");
						}
						return true;
					} else if (args[0].equalsIgnoreCase("changeexplosionsize")) {
						if (args[1].equalsIgnoreCase("enable")) {
							getConfig().set("ChangeExplosionSize.Enabled", true);
							sender.sendMessage(ChatColor.GREEN + "Successfully enabled ChangeExplosionSize");
							saveConfig();
						} else if(args[1].equalsIgnoreCase("disable")) {
							getConfig().set("ChangeExplosionSize.Enabled", false);
							sender.sendMessage(ChatColor.GREEN + "Successfully disabled ChangeExplosionSize");
							saveConfig();
						} else {
							sender.sendMessage(ChatColor.RED + "What did you mean by '" + args[1] + "?' Please try again.");
						}
						return true;
					} else if (args[0].equalsIgnoreCase("setblockchange")) {
						try {
							// The result is used only as a check: an unknown name throws and is
							// rejected, while a valid one is stored as an uppercased string that
							// onExplode turns back into a Material on each creeper blast, so
							// 'glass' is stored as GLASS.
							Material.valueOf(args[1].toUpperCase());
						} catch (IllegalArgumentException e) {
							sender.sendMessage(ChatColor.RED + "What did you mean by '" + args[1] + "?' Please try again.");
							return true;
						}
						getConfig().set("ChangeBlocks.Material", args[1].toUpperCase());
						sender.sendMessage(ChatColor.GREEN + "Successfully set block material to " + ChatColor.GOLD + args[1].toUpperCase());
						saveConfig();
						return true;
					} else if (args[0].equalsIgnoreCase("setdamage")) {
						// The stored whole number later replaces the damage of every entity
						// explosion in onDamage.
						int i = Integer.parseInt(args[1]);
						getConfig().set("ChangeDamage.Damage", i);
						sender.sendMessage(ChatColor.GREEN + "Successfully set damage to " + ChatColor.GOLD + i);
						saveConfig();
						return true;
					} else if (args[0].equalsIgnoreCase("setexplosionsize")) {
						// This one value serves as both the power of the recreated explosion and
						// the half-width of the box searched for entities to protect.
						int i = Integer.parseInt(args[1]);
						getConfig().set("ChangeExplosionSize.Size", i);
						sender.sendMessage(ChatColor.GREEN + "Successfully set explosion size to " + ChatColor.GOLD + i);
						saveConfig();
						return true;
					} else if (args[0].equalsIgnoreCase("scorchblocks")) {
						if (args[1].equalsIgnoreCase("enable")) {
							getConfig().set("ScorchBlocks.Enabled", true);
							// ChangeBlocks is switched off because onExplode checks it before
							// ScorchBlocks, so with both enabled scorching would never run.
							getConfig().set("ChangeBlocks.Enabled", false);
							sender.sendMessage(ChatColor.GREEN + "Successfully enabled ScorchBlocks");
							sender.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "ChangeBlocks was disabled for this.");
							saveConfig();
						} else if(args[1].equalsIgnoreCase("disable")) {
							getConfig().set("ScorchBlocks.Enabled", false);
							sender.sendMessage(ChatColor.GREEN + "Successfully disabled ScorchBlocks");
							saveConfig();
						} else {
							sender.sendMessage(ChatColor.RED + "What did you mean by '" + args[1] + "?' Please try again.");
						}
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "What did you mean by '" + args[0] + "?' Please try again.");
						return true;
					}
					
				}
			}
			
		}
		// Returning true everywhere means Bukkit never prints the command's usage text on its own.
		return true;
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		
		// Applies to every entity explosion, not only creepers, and only while ChangeDamage is
		// enabled.
		if (event.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
			if (getConfig().getBoolean("ChangeDamage.Enabled") == true) {
				event.setDamage(getConfig().getInt("ChangeDamage.Damage"));
			}
		}
		
	}
	
	@EventHandler(ignoreCancelled=true)
	public void onExplode(EntityExplodeEvent event) {
		
		final Location loc = event.getLocation();
		
		// Block conversion and scorching exclude each other, with ChangeBlocks taking priority;
		// the size change is checked separately and can apply on top of either.
		if (event.getEntity().getType() == EntityType.CREEPER) {
			if (getConfig().getBoolean("ChangeBlocks.Enabled") == true) {
				for (Block block : event.blockList()) {
					block.setType(Material.valueOf(getConfig().getString("ChangeBlocks.Material")));
				}
				// Cancelling stops the vanilla explosion, so the converted blocks stay in place
				// instead of being destroyed.
				event.setCancelled(true);
			} else if (getConfig().getBoolean("ScorchBlocks.Enabled") == true) {
				for (Block block : event.blockList()) {
					// The original type is captured before the change so the delayed task can put
					// it back: grass becomes dirt, stone becomes cobblestone, anything else
					// becomes netherrack, and 600 ticks later each block returns to what it was.
					final Material mat = block.getType();
					if (block.getType() == Material.GRASS) {
						block.setType(Material.DIRT);
					} else if (block.getType() == Material.STONE) {
						block.setType(Material.COBBLESTONE);
					} else {
						block.setType(Material.NETHERRACK);
					}
					
					// Each iteration schedules its own task, which captures that block and its own
					// saved material.
					getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
	                    public void run() {
	                        block.setType(mat);
	                    }
	                }, 600L);
					
				}
				event.setCancelled(true);
			}
			
			if (getConfig().getBoolean("ChangeExplosionSize.Enabled") == true) {
				// The original blast is cancelled and a new one is created 2 ticks later with the
				// configured power.
				event.setCancelled(true);
				getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

					public void run() {
						
						if (getConfig().getBoolean("ChangeDamage.Enabled") == true) {
							// An invisible stand without gravity serves only as a point to search
							// from; getNearbyEntities takes half-extents, so a Size of 3 covers a
							// 6 by 6 by 6 box around the blast.
							ArmorStand as = event.getLocation().getWorld().spawn(event.getLocation(), ArmorStand.class);
							as.setGravity(false);
							as.setCanPickupItems(false);
							as.setVisible(false);
							List<Entity> near = as.getNearbyEntities(getConfig().getInt("ChangeExplosionSize.Size"), getConfig().getInt("ChangeExplosionSize.Size"), getConfig().getInt("ChangeExplosionSize.Size"));
							for (Entity e : near) {
								if (e instanceof LivingEntity) {
									LivingEntity ent = (LivingEntity) e;
									// Gives each living entity in the box 30 ticks of Resistance
									// at amplifier 49 just before the new explosion.
									ent.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 30, 49));
								}
							}
							// The stand is removed once the search is done, so it does not remain
							// in the world.
							as.remove();
						}
						
						// When ChangeBlocks is on, the recreated explosion is told not to break
						// blocks, so the blocks converted above survive; neither call sets fire.
						if (getConfig().getBoolean("ChangeBlocks.Enabled") == true) {
							loc.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), getConfig().getInt("ChangeExplosionSize.Size"), false, false);	
						} else {
							loc.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), getConfig().getInt("ChangeExplosionSize.Size"), false, true);	
						}

					}
					
				}, 2L);
			}
			
			
		}
		
	}
	
}
