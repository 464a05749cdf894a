package com.galberen.inventory.api;

import org.bukkit.inventory.ItemStack;

/**
 * An item of an {@link InventoryGUI InventoryGUI}: the {@link ItemStack ItemStack} shown, and the
 * {@link InventoryListener InventoryListener} run when a player clicks it.
 */
public class InventoryItem {
	
	private ItemStack item;
	
	private InventoryListener listener;
	
	/**
	 * An item with no action, which the player can take out.
	 */
	public InventoryItem(ItemStack item) {
		this(item, InventoryListener.noEvent());
	}
	
	/**
	 * The item is stored as given. A click runs the listener only while the slot shows an item
	 * similar to this one.
	 */
	public InventoryItem(ItemStack item, InventoryListener listener) {
		this.item = item;
		this.listener = listener;
	}
	
	public ItemStack getItem() {
		return this.item;
	}
	
	public InventoryListener getListener() {
		return this.listener;
	}
}
