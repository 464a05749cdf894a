package com.galberen.inventory.api.listeners;

import com.galberen.inventory.api.InventoryGUI;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

/**
 * Used to allow the developers to pre-load and / or updates to an {@link InventoryGUI InventoryGUI}.
 * 
 * @see InventoryGUI
 */
public class InventoryGUIBuildEvent extends Event {
	/**
	 * Each event class needs its own static list. Bukkit registers listeners through the static
	 * getHandlerList, so sharing this list with another event type would mix their listeners.
	 */
	private static final HandlerList handlers = new HandlerList();

	/**
	 * These fields are public and not final, so a listener can reassign them. The getters return
	 * whatever was last assigned, which may differ from the constructor values.
	 */
	public InventoryGUI inventory;
	public Inventory bukkitInventory;
	public int page;

	/**
	 * Returns a event handler list.
	 *
	 * @return A event handler list
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}

	/**
	 * Create a {@link InventoryGUIBuildEvent InventoryGUIBuildEvent}
	 * 
	 * @param inventory The {@link InventoryGUI InventoryGUI} the event was fired from.
	 * @param page The page to build
	 * @param bukkitInventory The {@link Inventory Inventory} shown to the player
	 */
	public InventoryGUIBuildEvent(InventoryGUI inventory, int page, Inventory bukkitInventory) {
		this.inventory = inventory;
		this.bukkitInventory = bukkitInventory;
		this.page = page;
	}

	/**
	 * Returns a event handler list.
	 * <p>
	 * While there is utility for having multiple handlers bound to one event type, it is not a category of event.
	 */
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * @return The {@link InventoryGUI InventoryGUI} to interact with.
	 */
	public InventoryGUI getInventoryGUI() {
		return inventory;
	}

	/**
	 * @return The {@link Inventory Inventory} to interact with.
	 */
	public Inventory getBukkitInventory() {
		return bukkitInventory;
	}

	/**
	 * @return The page to interact with.
	 */
	public int getPage() {
		return page;
	}
}
