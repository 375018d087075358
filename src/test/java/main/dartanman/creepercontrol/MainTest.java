/*
 * Drives the plugin through the stub server: each test sends creepercontrol commands as an
 * operator, restarts on the same temporary folder so that only settings saved to config.yml count,
 * then places blocks and a pig and sets off a blast. Blocks lie on the x axis with the blast at
 * the origin, so each block's x is its distance from the blast.
 */
package main.dartanman.creepercontrol;

import static java.util.Arrays.asList;
import static org.bukkit.Material.*;
import static org.bukkit.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	File plugins;
	CommandSender operator = new CommandSender(true);

	// Runs the commands, then restarts: only saved settings count.
	Server start(String... commands) throws Exception {
		Server server = new Server(plugins);
		for (String command : commands) {
			server.dispatch(operator, "creepercontrol " + command);
		}
		// A second Server reads config.yml back from disk, so a setting that was changed but never
		// saved fails the test.
		return new Server(plugins);
	}

	Block block(Server server, int x, Material type) {
		Block block = server.world.getBlockAt(x, 0, 0);
		block.setType(type);
		return block;
	}

	LivingEntity explode(Server server, EntityType type) throws Exception {
		LivingEntity pig = new LivingEntity(PIG, new Location(server.world, 2, 0, 0));
		server.world.entities.add(pig);
		server.explode(new Entity(type, new Location(server.world, 0, 0, 0)));
		return pig;
	}

	@Test
	void enableWritesDefaultsAndKeepsValues() throws Exception {
		start("setdamage 7");
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(plugins, "CreeperControl/config.yml"));
		// DIRT was never set by a command, so finding it shows that defaults are written to the
		// file along with changed values.
		assertEquals(asList(7, "DIRT"), asList(saved.get("ChangeDamage.Damage"), saved.get("ChangeBlocks.Material")));
	}

	@Test
	void helpAndPermission() throws Exception {
		Server server = start("", "fly enable", "changeblocks maybe");
		// The empty command's help fills indices 0 to 8, so it must be exactly nine lines; indices
		// 9 and 10 answer the two unknown arguments.
		assertEquals(asList("/creepercontrol setexplosionsize <0/1/2/3/4/5>", "What did you mean by 'fly?' Please try again.", "What did you mean by 'maybe?' Please try again."), operator.messages.subList(8, 11));
		CommandSender player = new CommandSender(false);
		server.dispatch(player, "creepercontrol changeblocks enable");
		assertEquals(asList("Insufficient Permissions"), player.messages);
	}

	@Test
	void changeBlocks() throws Exception {
		// The misspelled 'stne' must leave sand as the chosen material.
		Server server = start("changeblocks enable", "setblockchange sand", "setblockchange stne");
		Block near = block(server, 1, STONE), far = block(server, 4, STONE);
		explode(server, CREEPER);
		assertEquals(asList(SAND, STONE), asList(near.getType(), far.getType()));
		// TNT is not a creeper, so the near block, now sand, is destroyed instead of replaced.
		explode(server, PRIMED_TNT);
		assertEquals(AIR, near.getType());
	}

	@Test
	void scorchBlocks() throws Exception {
		Server server = start("changeblocks enable", "scorchblocks enable");
		Block grass = block(server, 1, GRASS), stone = block(server, 2, STONE), sand = block(server, 3, SAND);
		explode(server, CREEPER);
		// Scorching lasts exactly 600 ticks: blocks are still scorched after 599 and restored at
		// 600.
		server.tick(599);
		assertEquals(asList(DIRT, COBBLESTONE, NETHERRACK), asList(grass.getType(), stone.getType(), sand.getType()));
		server.tick(1);
		assertEquals(asList(GRASS, STONE, SAND), asList(grass.getType(), stone.getType(), sand.getType()));
	}

	@Test
	void changeDamage() throws Exception {
		Server server = start("changedamage enable", "setdamage 4");
		// 20 starting health minus the configured 4, which takes the place of the base 10.
		assertEquals(16, explode(server, CREEPER).health);
	}

	@Test
	void changeExplosionSize() throws Exception {
		Server server = start("changeexplosionsize enable", "changedamage enable", "setexplosionsize 2");
		// With size 2, the block at 2 is reached and the one at 3 is not, so the standard blast
		// radius of 3 must not apply.
		Block near = block(server, 2, STONE), far = block(server, 3, STONE);
		LivingEntity pig = explode(server, CREEPER);
		server.tick(2);
		assertEquals(asList(AIR, STONE), asList(near.getType(), far.getType()));
		assertEquals("[DAMAGE_RESISTANCE 30 ticks, amplifier 49]", pig.effects.toString());
		assertEquals(asList(pig), server.world.entities);
	}
}
