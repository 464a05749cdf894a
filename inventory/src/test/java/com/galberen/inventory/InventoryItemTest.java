/*
 * Checks what a click on a GUI item does for each kind of listener, and when an item carried in
 * from the player's inventory joins the GUI; a click swaps cursor and slot unless the plug-in
 * cancels it.
 */
package com.galberen.inventory;

import static org.junit.jupiter.api.Assertions.*;

import com.galberen.inventory.api.InventoryGUI;
import com.galberen.inventory.api.InventoryItem;
import com.galberen.inventory.api.InventoryListener;
import com.galberen.inventory.api.listeners.PlayerClickInventoryGUIEvent;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class InventoryItemTest extends PluginTest {
	
	@Test
	void clickRunsTheItemsActions() {
		Player p = server.addPlayer("Steve");
		InventoryGUI gui = new InventoryGUI("Actions", 9);
		gui.setItem(0, new InventoryItem(InventoryAPI.buildItem(Material.PAPER, 1, "Hi", null), InventoryListener.sendMessage("hello")));
		gui.setItem(1, new InventoryItem(new ItemStack(Material.STONE, 1), InventoryListener.cancelEvent()));
		gui.setItem(2, new InventoryItem(new ItemStack(Material.ARROW, 1), InventoryListener.playSound(Sound.UI_BUTTON_CLICK, 1, 1)));
		gui.setItem(3, new InventoryItem(InventoryAPI.buildItem(Material.PAPER, 1, "Both", null), InventoryListener.merge(new InventoryListener[] {
				InventoryListener.sendMessage("one"), InventoryListener.sendMessage("two") })));
		ItemStack free = new ItemStack(Material.DIAMOND, 1);
		gui.setItem(4, new InventoryItem(free));
		gui.setItem(5, new InventoryItem(InventoryAPI.buildItem(Material.PAPER, 1, "Close", null), InventoryListener.closeInventory()));
		gui.openInventory(p);
		Inventory top = top(p);
		events.clear();
		// A click outside any inventory must not fail and fires no GUI click event: the six click
		// events counted at the end come from slots 0 to 5 alone.
		p.click(null, -999);
		
		for (int slot = 0; slot < 4; slot++)
			p.click(top, slot);
		assertEquals(List.of("hello", "one", "two"), p.messages);
		assertEquals(List.of(Sound.UI_BUTTON_CLICK), p.sounds);
		// Every item with an action stays in its slot and the cursor stays empty, so these clicks
		// are cancelled.
		for (int slot = 0; slot < 4; slot++)
			assertSame(gui.getItem(slot).getItem(), top.getItem(slot));
		assertNull(p.getItemOnCursor());
		
		p.click(top, 4);
		// The item with no action is picked up: the very object moves to the cursor.
		assertSame(free, p.getItemOnCursor());
		assertNull(top.getItem(4));
		
		p.click(top, 5);
		// The close action takes effect one tick later.
		server.getScheduler().tick();
		assertNull(top(p));
		assertFalse(InventoryAPI.hasOpenedInventoryGUI(p));
		assertEquals(6, events.stream().filter(e -> e instanceof PlayerClickInventoryGUIEvent).count());
	}
	
	@Test
	void cursorItemPutIntoAnEmptySlotJoinsTheGUIUnlessInputIsOff() {
		Player p = server.addPlayer("Steve");
		ItemStack diamond = new ItemStack(Material.DIAMOND, 3);
		p.getInventory().setItem(0, diamond);
		InventoryGUI gui = new InventoryGUI("Input", 9);
		gui.openInventory(p);
		// Diamond to the cursor, into own slot 5, back to the cursor, then into GUI slot 2.
		p.click(p.getInventory(), 0);
		p.click(p.getInventory(), 5);
		p.click(p.getInventory(), 5);
		p.click(top(p), 2);
		assertSame(diamond, gui.getItem(2).getItem());
		assertFalse(gui.hasItem(5));
		assertNull(p.getItemOnCursor());
		
		gui.setCanInputItemsIntoInventory(false);
		ItemStack stone = new ItemStack(Material.STONE, 1);
		p.getInventory().setItem(1, stone);
		// With input off, even a click in the player's own inventory is cancelled: the stone stays
		// and the cursor stays empty.
		p.click(p.getInventory(), 1);
		assertNull(p.getItemOnCursor());
		assertSame(stone, p.getInventory().getItem(1));
	}
}
