// Stand-in for the Bukkit server API: what a player has open; its top inventory is null when none is.
package org.bukkit.inventory;

public interface InventoryView {

	Inventory getTopInventory();
}
