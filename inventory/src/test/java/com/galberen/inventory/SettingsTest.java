/*
 * Checks that the inventory title is read from config.yml on disk when an inventory is built, and
 * that a removed key falls back to its default.
 */
package com.galberen.inventory;

import static org.junit.jupiter.api.Assertions.*;

import com.galberen.inventory.api.InventoryGUI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class SettingsTest extends PluginTest {
	
	@Test
	void titleEditedInConfigIsUsedAndUnsetKeyGivesDefault() throws Exception {
		FileConfiguration config = YamlConfiguration.loadConfiguration(Config.getConfigFile());
		config.set(Settings.SINGLE_PAGE_INVENTORY_TITLE.getPath(), "[%title%]");
		// Setting null removes the key from the file.
		config.set(Settings.MULTI_PAGE_INVENTORY_TITLE.getPath(), null);
		config.save(Config.getConfigFile());
		assertEquals("[Shop]", new InventoryGUI("Shop", 9).buildInventory().getTitle());
		assertEquals("%title% (Page %page%/%lastpage%)", Settings.getValue(Settings.MULTI_PAGE_INVENTORY_TITLE));
	}
}
