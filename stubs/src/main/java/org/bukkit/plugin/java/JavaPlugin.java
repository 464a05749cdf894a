// Stand-in for the Bukkit server API: a plug-in, given its description and data folder by the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private PluginDescriptionFile description;
	private File dataFolder;
	private boolean enabled;

	public void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return Bukkit.getServer().getPlugins().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Sets the flag first, then calls onEnable or onDisable, as the server does. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Runs even when the flag is unchanged, unlike Bukkit, which then does nothing.
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	public void onEnable() {}

	public void onDisable() {}
}
