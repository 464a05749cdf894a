package com.galberen.inventory.api.listeners;

import com.galberen.inventory.api.InventoryGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * When a {@linkplain Player player} switches {@linkplain InventoryGUI inventory} menu.<br>
 * <hr>
 * Defined by a {@link Player player}, the {@link InventoryGUI inventory} switched from and the one switched to.
 */
public class PlayerSwitchInventoryGUIEvent extends Event {
	/**
	 * Each event class keeps its own static list. Bukkit registers listeners through
	 * getHandlerList and fires through getHandlers, so both must return this one instance.
	 */
	private static final HandlerList handlers = new HandlerList();

	private InventoryGUI fromInventory;
	private InventoryGUI toInventory;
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
	 * Create a {@link PlayerSwitchInventoryGUIEvent PlayerSwitchInventoryGUIEvent}
	 * 
	 * @param fromInventory The {@link InventoryGUI inventory} switched from
	 * @param toInventory The {@link InventoryGUI inventory} switched to
	 * @param player The {@link Player player} involved
	 */
	public PlayerSwitchInventoryGUIEvent(final InventoryGUI fromInventory, final InventoryGUI toInventory, final Player player) {
		// Origin and target are kept separately so a listener sees both menus. Nothing here checks
		// that they differ or are non-null. This class does not implement Cancellable, so
		// listeners cannot cancel the switch.
		this.fromInventory = fromInventory;
		this.toInventory = toInventory;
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
	 * @return The {@link InventoryGUI inventory} origin
	 */
	public InventoryGUI getFromInventory() {
		return fromInventory;
	}

	/**
	 * @return The {@link InventoryGUI inventory} target
	 */
	public InventoryGUI getToInventory() {
		return toInventory;
	}

	/**
	 * @return The {@link Player player} involved
	 */
	public Player getPlayer() {
		return player;
	}
}
