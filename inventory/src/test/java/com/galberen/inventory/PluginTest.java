/*
 * The server, temp folder and event list are static, so all tests of a class share them; nothing
 * here clears the list, so tests clear it themselves.
 */
package com.galberen.inventory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in a folder of its own, which loads the plug-in from plugin.yml, and keeps the events fired. */
abstract class PluginTest {
	
	@TempDir
	static File folder;
	
	static Server server;
	
	static final List<Event> events = new ArrayList<Event>();
	
	@BeforeAll
	static void start() throws Exception {
		server = new Server(folder);
		// Registered once per test class against the plug-in the Server constructor has just
		// enabled.
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void record(Event e) {
				events.add(e);
			}
		}, InventoryAPI.getPlugin());
	}
	
	/**
	 * Null when the player has nothing open.
	 */
	static Inventory top(Player p) {
		return p.getOpenInventory().getTopInventory();
	}
	
	static List<Class<?>> firedTypes() {
		List<Class<?>> types = new ArrayList<Class<?>>();
		for (Event e : events)
			types.add(e.getClass());
		return types;
	}
}
