/*
 * Checks that a GUI given a file writes its items there when closed, and that fromFile and the
 * item path helpers read back what was written.
 */
package com.galberen.inventory;

import static org.junit.jupiter.api.Assertions.*;

import com.galberen.inventory.api.InventoryGUI;
import com.galberen.inventory.api.InventoryItem;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SaveTest extends PluginTest {
	
	@Test
	void guiSavedOnCloseLoadsBackFromFile() {
		File f = new File(folder, "chest.yml");
		InventoryGUI gui = new InventoryGUI(UUID.randomUUID(), "Chest", 27, f);
		Player p = server.addPlayer("Steve");
		ItemStack diamond = InventoryAPI.buildItem(Material.DIAMOND, 2, "Gem", List.of("shiny"));
		p.getInventory().setItem(0, diamond);
		p.getInventory().setItem(1, new ItemStack(Material.STONE, 5));
		gui.openInventory(p);
		// Diamond to the cursor, then into GUI slot 3; stone likewise into slot 7; closing then
		// saves.
		p.click(p.getInventory(), 0);
		p.click(top(p), 3);
		p.click(p.getInventory(), 1);
		p.click(top(p), 7);
		p.closeInventory();
		
		InventoryGUI loaded = InventoryGUI.fromFile(f);
		assertEquals(gui.getID(), loaded.getID());
		assertEquals("Chest", loaded.getTitle());
		assertEquals(27, loaded.getSize());
		assertTrue(loaded.canCloseInventory());
		assertEquals(Set.of(3, 7), loaded.getItems().keySet());
		// The name and lore survive the file, compared through their serialized maps.
		assertEquals(diamond.serialize(), loaded.getItem(3).getItem().serialize());
		assertEquals(new ItemStack(Material.STONE, 5).serialize(), loaded.getItem(7).getItem().serialize());
		
		// Each page is saved at its own slots, without the navigation row.
		File pages = new File(folder, "pages.yml");
		InventoryGUI paged = new InventoryGUI(UUID.randomUUID(), "Pages", 9, pages);
		paged.setItem(4, new InventoryItem(new ItemStack(Material.STONE, 1)));
		paged.setItem(10, new InventoryItem(new ItemStack(Material.DIAMOND, 1)));
		paged.openInventory(p);
		// Item 10 sits on page 2 at slot 1; closing on that page must still save it as 10 and keep
		// 4.
		p.click(top(p), 17);
		p.closeInventory();
		assertEquals(Set.of(4, 10), InventoryGUI.fromFile(pages).getItems().keySet());
		
		// A missing file gives the default title and a full 54-slot size.
		InventoryGUI unnamed = InventoryGUI.fromFile(new File(folder, "missing.yml"));
		assertEquals("Unnamed inventory", unnamed.getTitle());
		assertEquals(54, unnamed.getSize());
	}
	
	@Test
	void itemRoundTripsThroughAPath() {
		ItemStack item = InventoryAPI.buildItem(Material.DIAMOND, 3, "Gem", List.of("shiny", "rare"));
		File f = new File(folder, "items.yml");
		InventoryAPI.writeToPath(item, f, "Shop.gem");
		ItemStack loaded = InventoryAPI.fromPath(f, "Shop.gem");
		assertTrue(item.isSimilar(loaded));
		// isSimilar ignores the amount, so the serialized maps are compared too.
		assertEquals(item.serialize(), loaded.serialize());
	}
}
