package com.galberen.inventory.api.listeners;

import com.galberen.inventory.api.InventoryGUI;
import com.galberen.inventory.api.InventoryItem;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * When a {@link Player player} clicks inside an {@linkplain InventoryGUI InventoryGUI}, possibly on an {@linkplain InventoryItem InventoryItem}.<br>
 * <hr>
 * Defined by a {@link Player player}, {@link InventoryGUI inventory} & {@link InventoryItem item}.
 */
public class PlayerClickInventoryGUIEvent extends Event {
	/**
	 * getHandlerList and getHandlers must return this same instance. Bukkit registers listeners
	 * through the static method and fires through the instance one. This class does not implement
	 * Cancellable, so listeners cannot cancel the click.
	 */
	private static final HandlerList handlers = new HandlerList();

	private InventoryGUI inventory;
	/**
	 * Null is allowed here. hasInventoryItem only tests this field for null, so check it before
	 * using getInventoryItem.
	 */
	private InventoryItem item;
	private Player player;

	/**
	 * Returns a event handler list.
	 *
	 * @return A event handler list
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}

	/**
	 * Create a {@link PlayerClickInventoryGUIEvent PlayerClickInventoryGUIEvent}
	 * 
	 * @param inventory The {@link InventoryGUI InventoryGUI} the event was fired from
	 * @param item The {@link InventoryItem InventoryItem} involved
	 * @param player The {@link Player player} involved
	 */
	public PlayerClickInventoryGUIEvent(InventoryGUI inventory, InventoryItem item, Player player) {
		this.inventory = inventory;
		this.item = item;
		this.player = player;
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
	 * @return The {@link InventoryGUI inventory} involved
	 */
	public InventoryGUI getInventoryGUI() {
		return inventory;
	}

	/**
	 * @return The {@link InventoryItem item} involved
	 */
	public InventoryItem getInventoryItem() {
		return item;
	}

	/**
	 * @return If the event actually contains a {@link InventoryItem InventoryItem}.
	 */
	public boolean hasInventoryItem() {
		if (item != null) return true;
		return false;
	}

	/**
	 * @return The {@link Player player} involved
	 */
	public Player getPlayer() {
		return player;
	}
}
