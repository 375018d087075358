// Stand-in for a Bukkit server with one world; main is its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final World world = new World();
	public final JavaPlugin plugin;
	private final YamlConfiguration description;
	private final List<Listener> listeners = new ArrayList<>();
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;

	public Server(File pluginsFolder) throws Exception {
		description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, description.getString("name")));
		plugin.onEnable();
	}

	/**
	 * Returns the server itself, where Bukkit returns separate PluginManager and BukkitScheduler
	 * objects.
	 */
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/**
	 * Handlers run in getMethods order, which Java leaves unspecified, not by priority as in
	 * Bukkit.
	 */
	public void callEvent(Cancellable event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				EventHandler handler = method.getAnnotation(EventHandler.class);
				if (handler != null && method.getParameterTypes()[0].isInstance(event) && !(handler.ignoreCancelled() && event.isCancelled())) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Returns no task id, unlike Bukkit; tasks run only when tick is called.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, key -> new ArrayList<>()).add(task);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			List<Runnable> due = tasks.remove(++tick);
			if (due != null) {
				due.forEach(Runnable::run);
			}
		}
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		return description.contains("commands." + words[0]) && plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void explode(Entity entity) throws Exception {
		for (Entity other : entity.getNearbyEntities(6, 6, 6)) {
			if (other instanceof LivingEntity) {
				// The damage is a fixed 10 at any distance, and it is applied even if a handler
				// cancels the event, which Bukkit would skip.
				EntityDamageEvent damage = new EntityDamageEvent(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION, 10);
				callEvent(damage);
				((LivingEntity) other).damage(damage.getDamage());
			}
		}
		EntityExplodeEvent explosion = new EntityExplodeEvent(entity, world.blocksNear(entity.getLocation(), 3));
		callEvent(explosion);
		if (!explosion.isCancelled()) {
			for (Block block : explosion.blockList()) {
				block.setType(Material.AIR);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		CommandSender operator = new CommandSender(true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("setblock")) {
					server.world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).setType(Material.valueOf(words[4].toUpperCase()));
				} else if (words[0].equals("spawn") || words[0].equals("explode")) {
					LivingEntity entity = new LivingEntity(EntityType.valueOf(words[1].toUpperCase()), new Location(server.world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
					if (words[0].equals("spawn")) {
						server.world.entities.add(entity);
					} else {
						server.explode(entity);
					}
				} else if (words[0].equals("tick")) {
					server.tick(Integer.parseInt(words[1]));
				} else if (!server.dispatch(operator, line)) {
					System.out.println("Unknown command: " + line);
				}
			} catch (Exception e) {
				System.out.println("Error: " + (e.getCause() == null ? e : e.getCause()));
			}
		}
	}
}
