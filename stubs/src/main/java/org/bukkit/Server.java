// Stand-in for the Bukkit server API: the host that loads the plug-ins on the classpath, its players and its console.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<UUID, Player> players = new HashMap<>();

	/** Starts in the given folder: loads each plug-in whose plugin.yml is on the classpath, then enables them. */
	public Server(File folder) throws Exception {
		Bukkit.setServer(this);
		for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
			PluginDescriptionFile description = new PluginDescriptionFile(url.openStream());
			for (String name : description.getCommands().keySet())
				commands.put(name, new PluginCommand());
			// Plug-ins are found as plugin.yml resources on the classpath and built by reflection,
			// unlike Bukkit, which loads plug-in jars from the plugins folder.
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(description, new File(folder, "plugins/" + description.getName()));
			plugins.add(plugin);
		}
		plugins.forEach(plugin -> plugin.setEnabled(true));
	}

	public void stop() {
		plugins.forEach(plugin -> plugin.setEnabled(false));
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player addPlayer(String name) {
		Player player = new Player(name);
		players.put(player.getUniqueId(), player);
		return player;
	}

	public Player getPlayer(UUID id) {
		return players.get(id);
	}

	public Inventory createInventory(InventoryHolder holder, int size, String title) {
		// The holder is ignored and the size unchecked, unlike Bukkit, which rejects a size that
		// is not a multiple of 9 from 9 to 54.
		return new Inventory(InventoryType.CHEST, size, title);
	}

	/** Starts the server in the current folder and reads console commands, one a line, until stop. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine().trim();
			if (line.equals("stop"))
				break;
			if (!line.isEmpty())
				server.dispatchCommand(server.getConsoleSender(), line);
			server.getScheduler().tick();
		}
		server.stop();
	}
}
