package com.galberen.inventory.api.listeners;

import com.galberen.inventory.api.InventoryGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * When an {@linkplain InventoryGUI inventory} is open for a {@linkplain Player player}.<br>
 * <hr>
 * Defined by a {@link Player player}, {@link InventoryGUI inventory} and which page was opened.
 */
public class PlayerOpenInventoryGUIEvent extends Event {
	/**
	 * One static list per event class is needed. Bukkit registers listeners through the static
	 * getHandlerList and fires through getHandlers, so both must return this instance.
	 */
	private static final HandlerList handlers = new HandlerList();

	private Player player;
	private InventoryGUI inventory;
	private int page;

	/**
	 * Returns a event handler list.
	 *
	 * @return A event handler list
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}

	/**
	 * Create a {@link PlayerOpenInventoryGUIEvent PlayerOpenInventoryGUIEvent}
	 * 
	 * @param p The {@link Player player} opening the {@link InventoryGUI inventory}
	 * @param inv The {@link InventoryGUI inventory} involved
	 * @param page The page the player opened
	 */
	public PlayerOpenInventoryGUIEvent(Player p, InventoryGUI inv, int page) {
		this.player = p;
		this.inventory = inv;
		// The page is stored as passed, with no range check, so listeners should not assume it is
		// a valid page of the inventory.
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
	 * @return The {@link InventoryGUI inventory} opening
	 */
	public InventoryGUI getInventoryGUI() {
		return inventory;
	}

	/**
	 * @return The {@link Player player} opening the inventory
	 */
	public Player getPlayer() {
		return player;
	}

	/**
	 * @return The page the player opened
	 */
	public int getPage() {
		return page;
	}
}
