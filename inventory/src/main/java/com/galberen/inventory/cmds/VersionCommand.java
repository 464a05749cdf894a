/*
 * Replies to any sender with one line carrying the version from the plugin's description, and
 * returns true so Bukkit shows no usage message.
 */
package com.galberen.inventory.cmds;

import com.galberen.inventory.InventoryAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * The /inventoryapi command: answers the sender with the plugin's version.
 */
public class VersionCommand implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		sender.sendMessage("[InventoryAPI] The plugin is running at v" + InventoryAPI.getPlugin().getDescription().getVersion() + ".");
		return true;
	}
}
