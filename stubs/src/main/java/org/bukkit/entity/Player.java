// Stand-in for the Bukkit server API: a player who opens, closes and clicks inventories, and keeps what it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player implements HumanEntity, CommandSender {

	private final UUID id = UUID.randomUUID();
	private final String name;
	private final Inventory inventory;
	private Inventory top;
	private ItemStack cursor;
	public final List<String> messages = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();

	public Player(String name) {
		this.name = name;
		this.inventory = new Inventory(InventoryType.PLAYER, 36, name);
	}

	public UUID getUniqueId() {
		return id;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
		System.out.println("[sound for " + name + "] " + sound);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemOnCursor() {
		return cursor;
	}

	/**
	 * With nothing open, the top inventory is null here, unlike Bukkit, whose view then shows the
	 * player's crafting grid.
	 */
	public InventoryView getOpenInventory() {
		Inventory open = top;
		return () -> open;
	}

	/** Closes the inventory already open, as the game does, then shows this one. */
	public void openInventory(Inventory inventory) {
		closeInventory();
		top = inventory;
	}

	public void closeInventory() {
		if (top != null)
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
		top = null;
	}

	/** Clicks a slot of the open inventory or of the player's own, or outside (null, the cursor item drops): unless cancelled, the cursor and the slot swap. */
	public void click(Inventory clicked, int slot) {
		Inventory open = top;
		InventoryClickEvent event = new InventoryClickEvent(this, clicked, slot, cursor);
		Bukkit.getServer().getPluginManager().callEvent(event);
		// As the game does, a click whose handler changed the open inventory goes no further.
		if (event.isCancelled() || top != open)
			return;
		ItemStack item = null;
		if (clicked != null) {
			item = clicked.getItem(slot);
			clicked.setItem(slot, cursor);
		}
		cursor = item;
	}
}
