/*
 * Checks that the inventoryapi command answers console and players alike with the version read
 * from plugin.yml.
 */
package com.galberen.inventory;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class VersionCommandTest extends PluginTest {
	
	@Test
	void answersConsoleAndPlayerWithThePluginYmlVersion() {
		String answer = "[InventoryAPI] The plugin is running at v1.0.0.";
		assertTrue(server.dispatchCommand(server.getConsoleSender(), "inventoryapi"));
		// Index 1, since the console's first line is the enable message.
		assertEquals(answer, server.getConsoleSender().messages.get(1));
		Player p = server.addPlayer("Alex");
		server.dispatchCommand(p, "inventoryapi");
		assertEquals(answer, p.messages.get(0));
		
		// init() sets the same executor from a static call.
		server.getPluginCommand("inventoryapi").setExecutor(null);
		InventoryAPI.init();
		server.dispatchCommand(p, "inventoryapi");
		assertEquals(answer, p.messages.get(1));
	}
}
