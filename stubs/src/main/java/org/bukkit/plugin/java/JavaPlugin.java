// Stand-in for Bukkit's JavaPlugin, with its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private YamlConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
		config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
	}

	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public Server getServer() { return server; }

	public YamlConfiguration getConfig() { return config; }

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// Bukkit's JavaPlugin logs a failed save and carries on, while this stub throws
			// UncheckedIOException.
			throw new UncheckedIOException(e);
		}
	}
}
