/*
 * Checks how InventoryGUI draws, pages, closes and replaces its chest by acting as a new player on
 * the test server, then reading that player's top inventory and the recorded events. The event
 * list is shared by all tests, so a test clears it just before the action it checks. Where closing
 * or reopening takes effect later, the test ticks the scheduler before asserting.
 */
package com.galberen.inventory;

import static org.junit.jupiter.api.Assertions.*;

import com.galberen.inventory.api.InventoryGUI;
import com.galberen.inventory.api.InventoryItem;
import com.galberen.inventory.api.listeners.InventoryGUIBuildEvent;
import com.galberen.inventory.api.listeners.PlayerCloseInventoryGUIEvent;
import com.galberen.inventory.api.listeners.PlayerOpenInventoryGUIEvent;
import com.galberen.inventory.api.listeners.PlayerSwitchInventoryGUIEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class InventoryGUITest extends PluginTest {
	
	@Test
	void openShowsItemsInAChestTitledFromConfigAndFiresBuildThenOpen() {
		Player p = server.addPlayer("Steve");
		InventoryGUI gui = new InventoryGUI("Shop", 9);
		gui.setItem(4, new InventoryItem(new ItemStack(Material.DIAMOND, 1)));
		// Clearing here leaves only the events fired by openInventory.
		events.clear();
		gui.openInventory(p);
		assertEquals("Shop", top(p).getTitle());
		assertEquals(InventoryType.CHEST, top(p).getType());
		assertEquals(9, top(p).getSize());
		assertSame(gui.getItem(4).getItem(), top(p).getItem(4));
		// Building is announced before opening, and no other event fires.
		assertEquals(List.of(InventoryGUIBuildEvent.class, PlayerOpenInventoryGUIEvent.class), firedTypes());
	}
	
	@Test
	void fullSizeGUIThatNeedsASecondPageLogsAndBuildsNothing() {
		List<String> severe = new ArrayList<String>();
		server.getLogger().addHandler(new Handler() {
			public void publish(LogRecord r) {
				severe.add(r.getLevel() + " " + r.getMessage());
			}
			public void flush() {}
			public void close() {}
		});
		// A GUI made without a size is at full size, where slot 54 would need a second page.
		InventoryGUI gui = new InventoryGUI("Full");
		gui.setItem(54, new InventoryItem(new ItemStack(Material.STONE, 1)));
		assertNull(gui.buildInventory());
		assertEquals(List.of("SEVERE [InventoryAPI] Failed to generate inventory. The inventory cannot have multiple pages when it is at its full size."), severe);
	}
	
	@Test
	void pageItemsOpenTheNextAndPreviousPage() {
		Player p = server.addPlayer("Steve");
		InventoryGUI gui = new InventoryGUI("Shop", 9);
		gui.setItem(0, new InventoryItem(new ItemStack(Material.STONE, 1)));
		gui.setItem(9, new InventoryItem(new ItemStack(Material.DIAMOND, 1)));
		// Item 9 lands on page 2, slot 0, so the 9-slot GUI grows a navigation row: 18 slots, with
		// the next-page button at 17.
		gui.openInventory(p);
		assertEquals("Shop (Page 1/2)", top(p).getTitle());
		assertEquals(18, top(p).getSize());
		assertNull(top(p).getItem(9));
		assertTrue(top(p).getItem(17).isSimilar(Settings.getNextPageItem()));
		
		p.click(top(p), 17);
		assertEquals("Shop (Page 2/2)", top(p).getTitle());
		assertEquals(2, gui.getOpenedPage(p));
		assertSame(gui.getItem(9).getItem(), top(p).getItem(0));
		// The last page shows the previous-page button at the row's first slot and no next-page
		// button.
		assertTrue(top(p).getItem(9).isSimilar(Settings.getPreviousPageItem()));
		assertNull(top(p).getItem(17));
		
		p.click(top(p), 9);
		assertEquals("Shop (Page 1/2)", top(p).getTitle());
		// Navigation clicks are cancelled, so the button never reaches the cursor, and the GUI's
		// item map gains no navigation items.
		assertNull(p.getItemOnCursor());
		assertEquals(2, gui.getItems().size());
	}
	
	@Test
	void closableGUIIsForgottenOtherReopensUntilClosedByForce() {
		Player p = server.addPlayer("Steve");
		new InventoryGUI("Closable", 9).openInventory(p);
		p.closeInventory();
		// A GUI that may be closed is dropped from the open-GUI record as soon as the player
		// closes it.
		assertFalse(InventoryAPI.hasOpenedInventoryGUI(p));
		
		InventoryGUI locked = new InventoryGUI("Locked", 9);
		locked.setCanCloseInventory(false);
		locked.openInventory(p);
		p.closeInventory();
		// The locked GUI stays closed until the next tick reopens it.
		assertNull(top(p));
		server.getScheduler().tick();
		assertEquals("Locked", top(p).getTitle());
		
		events.clear();
		// closeInventory on the GUI closes even a locked one, firing the close event first and no
		// reopening open event.
		locked.closeInventory(p);
		server.getScheduler().tick();
		server.getScheduler().tick();
		assertNull(top(p));
		assertFalse(InventoryAPI.hasOpenedInventoryGUI(p));
		assertEquals(PlayerCloseInventoryGUIEvent.class, firedTypes().get(0));
		assertFalse(firedTypes().contains(PlayerOpenInventoryGUIEvent.class));
	}
	
	@Test
	void openingAnotherGUIOverAnOpenOneSwitches() {
		Player p = server.addPlayer("Steve");
		InventoryGUI locked = new InventoryGUI("Locked", 9);
		locked.setCanCloseInventory(false);
		locked.openInventory(p);
		InventoryGUI other = new InventoryGUI("Other", 9);
		events.clear();
		// Opening over the locked GUI fires the switch event first, and after two ticks the new
		// GUI is open and recorded.
		other.openInventory(p);
		server.getScheduler().tick();
		server.getScheduler().tick();
		assertEquals("Other", top(p).getTitle());
		assertSame(other, InventoryAPI.getOpenedInventoryGUI(p));
		PlayerSwitchInventoryGUIEvent e = (PlayerSwitchInventoryGUIEvent) events.get(0);
		assertSame(locked, e.getFromInventory());
		assertSame(other, e.getToInventory());
	}
}
