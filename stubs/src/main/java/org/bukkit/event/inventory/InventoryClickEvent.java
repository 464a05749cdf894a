// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final HumanEntity whoClicked;
	private final Inventory clickedInventory;
	private final int slot;
	private final ItemStack cursor;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int slot, ItemStack cursor) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.slot = slot;
		this.cursor = cursor;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public ItemStack getCurrentItem() {
		// A click outside, with no clicked inventory, throws here, unlike Bukkit, which gives
		// null.
		return clickedInventory.getItem(slot);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
