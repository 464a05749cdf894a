/*
 * Checks the plug-in's start and stop: enabling writes every setting's default to config.yml, and
 * disabling closes open GUIs and saves them to their files.
 */
package com.galberen.inventory;

import static org.junit.jupiter.api.Assertions.*;

import com.galberen.inventory.api.InventoryGUI;
import com.galberen.inventory.api.InventoryItem;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class StartStopTest extends PluginTest {
	
	@Test
	void enableWritesDefaultConfigAndDisableClosesOpenGUIs() throws Exception {
		File configFile = new File(folder, "plugins/InventoryAPI/config.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		for (Settings s : Settings.values())
			assertEquals(s.getDefaultValue(), config.get(s.getPath()), s.getPath());
		// The enable message is the console's first line, so the disable message later is the
		// second.
		assertEquals("[InventoryAPI - MODIFIED] The plugin has been enabled at v1.0.0.", server.getConsoleSender().messages.get(0));
		
		Player p = server.addPlayer("Steve");
		File shopFile = new File(folder, "shop.yml");
		InventoryGUI shop = new InventoryGUI(UUID.randomUUID(), "Shop", 9, shopFile);
		shop.setItem(0, new InventoryItem(new ItemStack(Material.PAPER, 1)));
		shop.openInventory(p);
		// Stopping disables the plug-in, which must close the player's GUI, forget it, and save
		// its item at slot 0.
		server.stop();
		assertNull(top(p));
		assertFalse(InventoryAPI.hasOpenedInventoryGUI(p));
		assertEquals("[InventoryAPI] The plugin has been disabled.", server.getConsoleSender().messages.get(1));
		assertTrue(InventoryGUI.fromFile(shopFile).hasItem(0));
		
		// A config.yml that exists is kept.
		String edited = "InventoryTitle:\n  SinglePage: Kept\n";
		Files.writeString(configFile.toPath(), edited);
		// A second server enables the plug-in again, which must leave an existing config.yml byte
		// for byte.
		new Server(folder);
		assertEquals(edited, Files.readString(configFile.toPath()));
	}
}
