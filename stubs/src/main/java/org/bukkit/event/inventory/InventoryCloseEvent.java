// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Carries no view, unlike Bukkit's close event.
 */
public class InventoryCloseEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final HumanEntity player;

	public InventoryCloseEvent(HumanEntity player) {
		this.player = player;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public HumanEntity getPlayer() {
		return player;
	}
}
