package com.galberen.inventory.api.listeners;

import com.galberen.inventory.api.InventoryGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * When an {@linkplain InventoryGUI inventory} is closed.<br>
 * <hr>
 * Defined by a {@link Player player} & {@link InventoryGUI inventory}.
 */
public class PlayerCloseInventoryGUIEvent extends Event {
	/**
	 * Each event class keeps its own static list. Bukkit registers listeners through
	 * getHandlerList, so this one field backs both that and getHandlers.
	 */
	private static final HandlerList handlers = new HandlerList();

	private InventoryGUI inventory;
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
	 * Create a {@link PlayerCloseInventoryGUIEvent PlayerCloseInventoryGUIEvent}
	 * 
	 * @param inventory The {@link InventoryGUI inventory} involved
	 * @param player The {@link Player player} involved
	 */
	public PlayerCloseInventoryGUIEvent(final InventoryGUI inventory, final Player player) {
		// Both references are stored as given, with no null check. This class does not implement
		// Cancellable, so listeners cannot cancel it.
		this.inventory = inventory;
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
	 * @return The {@link Player player} involved
	 */
	public Player getPlayer() {
		return player;
	}
}
