/*
 * Acts as the plug-in entry point and the shared registry behind every GUI: it keeps each
 * InventoryGUI by id, the GUI id each player has open, and the players who are switching between
 * GUIs. onEnable or init stores the plug-in instance, loads the config, binds the command and
 * registers this class for events. A click on an open GUI becomes a GUI item index, a page turn or
 * a call to an item's listener. A close either reopens a GUI that may not be closed, or saves it
 * and clears the player's entry. The item helpers store ItemStacks in YAML files as serialized
 * maps and read them back.
 */
package com.galberen.inventory;

import com.galberen.inventory.api.InventoryGUI;
import com.galberen.inventory.api.InventoryItem;
import com.galberen.inventory.api.listeners.PlayerClickInventoryGUIEvent;
import com.galberen.inventory.cmds.VersionCommand;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class InventoryAPI extends JavaPlugin implements Listener {
	
	private static InventoryAPI plugin;
	
	public void onEnable() {
		// The instance must be stored before Config.initializeFiles, because Config reads it for
		// its data folder.
		plugin = this;
		
		Config.initializeFiles();
		
	    PluginManager pm = Bukkit.getServer().getPluginManager();
	    // Commands
	    getCommand("inventoryapi").setExecutor(new VersionCommand());
	    // Events
	    pm.registerEvents(this, this);
	    
	    PluginDescriptionFile pdf = getDescription();
	    ConsoleCommandSender cmd = Bukkit.getServer().getConsoleSender();
        cmd.sendMessage("[InventoryAPI - MODIFIED] The plugin has been enabled at v" + pdf.getVersion() + ".");
	}
	
	public static void init()
	{
		// Looks up the already loaded plug-in instance instead of receiving it from the server,
		// then repeats the onEnable steps.
		plugin = JavaPlugin.getPlugin(InventoryAPI.class);
		
		Config.initializeFiles();
		
	    PluginManager pm = Bukkit.getServer().getPluginManager();
	    // Commands
	    plugin.getCommand("inventoryapi").setExecutor(new VersionCommand());
	    // Events
	    pm.registerEvents(plugin, plugin);
	    
	    PluginDescriptionFile pdf = plugin.getDescription();
	    ConsoleCommandSender cmd = Bukkit.getServer().getConsoleSender();
        cmd.sendMessage("[InventoryAPI - MODIFIED] The plugin has been enabled at v" + pdf.getVersion() + ".");
	}
	
	public static JavaPlugin getPlugin()
	{
		return plugin;
	}
	
	public void onDisable()
	{
        // Copy the keys, closing an inventory removes the player's entry.
        for (UUID uuid : new ArrayList<UUID>(playerInventory.keySet())) {
			Player p = Bukkit.getServer().getPlayer(uuid);
			if (p == null)
				continue;
			InventoryGUI inv = inventoryMap.get(playerInventory.get(uuid));
			if (inv == null)
				continue;
			inv.closeInventory(p);
		}
		
        ConsoleCommandSender cmd = Bukkit.getServer().getConsoleSender();
        cmd.sendMessage("[InventoryAPI] The plugin has been disabled.");
	}
	
	// INVENTORIES
	
	private static Map<UUID, InventoryGUI> inventoryMap = new HashMap<UUID, InventoryGUI>();
	
	public static void registerInventory(InventoryGUI inv) {
		inventoryMap.put(inv.getID(), inv);
	}
	
	public static void unregisterInventory(UUID id) {
		inventoryMap.remove(id);
	}
	
	/**
	 * Maps a player id to the id of the GUI that player has open; each player has at most one
	 * entry, and a later open replaces it.
	 */
	private static Map<UUID, UUID> playerInventory = new HashMap<UUID, UUID>();
	
	public static void setOpenInventory(Player p, InventoryGUI inv) {
		setOpenInventory(p, inv.getID());
	}
	
	public static void setOpenInventory(Player p, UUID uuid) {
	    playerInventory.put(p.getUniqueId(), uuid);
	}
	
	public static void removeOpenedInventory(Player p) {
		playerInventory.remove(p.getUniqueId());
	}
	
	/**
	 * Checks if the player has an opened inventory GUI.
	 * 
	 * @param p the player
	 * @return true if the player has an opened inventory, false otherwise.
	 */
	public static boolean hasOpenedInventoryGUI(Player p) {
		if (playerInventory.containsKey(p.getUniqueId()))
			return true;
		return false;
	}
	
	/**
	 * Gets the InventoryGUI that is opened by the player.
	 * 
	 * @param p the player
	 * @return the inventory GUI
	 */
	public static InventoryGUI getOpenedInventoryGUI(Player p) {
		if (!hasOpenedInventoryGUI(p))
			return null;
		return inventoryMap.get(playerInventory.get(p.getUniqueId()));
	}
	
	/**
	 * Holds players whose GUI is being replaced by another one; InventoryGUI.openInventory adds
	 * them and removes them one tick later, and the close handler will not reopen a locked GUI for
	 * them.
	 */
	public static List<UUID> switchingInventory = new ArrayList<UUID>();
	
	public static boolean isSwitchingInventory(Player p) {
		return switchingInventory.contains(p.getUniqueId());
	}
	
	// MISC
	
	public static ItemStack buildItem(Material mat, int amount, String displayName, List<String> lore) {
		ItemStack item = new ItemStack(mat, amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Stores the item's serialized map under path, creating the file first if needed; the file's
	 * other keys are kept and the whole file is rewritten.
	 */
	public static void writeToPath(ItemStack item, File f, String path) {
		if (!f.exists())
			try {
				f.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			} 
		FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(f);
		fileConfiguration.set(path, item.serialize());
		try {
			fileConfiguration.save(f);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Returns null when the file does not exist; otherwise it rebuilds the item from the section's
	 * direct values, the form writeToPath stores.
	 */
	public static ItemStack fromPath(File f, String path) {
		if (!f.exists())
			return null;
		FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(f);
		ConfigurationSection sec = fileConfiguration.getConfigurationSection(path);
		return ItemStack.deserialize(sec.getValues(false));
	}
	
	// EVENTS
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player))
	      return; 
	    Player p = (Player)e.getWhoClicked();
	    if (!hasOpenedInventoryGUI(p))
	    	return; 
	    InventoryGUI inv = getOpenedInventoryGUI(p);
	    int slot = e.getSlot();
	    // Maps the clicked slot to the GUI's overall item index: with size 45 on page 2, slot 5
	    // gives 5 + 1 * 45 = 50.
	    int index = slot + (inv.getOpenedPage(p) - 1) * inv.getSize();
	    if (e.getClickedInventory() == null)
	    	return;
	    // A click in the player's own inventory is only checked against the input flag and never
	    // reaches GUI items.
	    if (e.getClickedInventory().getType() == InventoryType.PLAYER) {
	    	if (!inv.getCanInputItemsIntoInventory())
	    		e.setCancelled(true);
	    	return;
	    } 
	    Bukkit.getServer().getPluginManager().callEvent(new PlayerClickInventoryGUIEvent(inv, inv.hasItem(index) ? inv.getItem(index) : null, p));
	    // A cursor item placed on an empty index is recorded in the GUI model, so it is included
	    // when the page is rebuilt.
	    if (e.getCursor() != null && !inv.hasItem(index))
	    	inv.setItem(index, new InventoryItem(e.getCursor())); 
	    if (e.getCurrentItem() == null)
	    	return; 
	    ItemStack cItem = e.getCurrentItem();
	    ItemStack previousPage = Settings.getPreviousPageItem();
	    ItemStack nextPage = Settings.getNextPageItem();
	    // Navigation items are recognised by their similarity to the configured items, which are
	    // read from the config file on every click.
	    if (cItem.isSimilar(previousPage)) {
	      inv.openInventory(p, inv.getOpenedPage(p) - 1);
	      return;
	    } 
	    if (cItem.isSimilar(nextPage)) {
	      inv.openInventory(p, inv.getOpenedPage(p) + 1);
	      return;
	    } 
	    if (!inv.hasItem(index))
	      return; 
	    InventoryItem item = inv.getItem(index);
	    // The listener runs only if the clicked stack still matches the item stored at that index.
	    if (!e.getCurrentItem().isSimilar(item.getItem()))
	      return; 
	    item.getListener().onClick(e);
	}
	
	@EventHandler
	public void onPlayerCloseInventory(InventoryCloseEvent e) {
		if (!(e.getPlayer() instanceof Player))
			return;
		Player p = (Player)e.getPlayer();
		if (!hasOpenedInventoryGUI(p))
			return;
		final InventoryGUI inv = getOpenedInventoryGUI(p);
		// A close is undone only for a locked GUI that is neither being closed by closeInventory
		// nor being replaced by another GUI.
		if (!inv.canCloseInventory() && !inv.isClosingForcibleClosingInventory(p) && !isSwitchingInventory(p)) {
			// One tick later the GUI is reopened at page 1; the player's entry is left in place in
			// the meantime.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(getPlugin(), new Runnable() {
						public void run() {
							inv.openInventory(p);
						}
					},1L);
			return;
		}
		// The top inventory is still the GUI's view here, so the shown page is saved at that
		// page's item indexes.
		if (inv.hasSaveFile())
			inv.saveInventory(p.getOpenInventory().getTopInventory(), inv.getOpenedPage(p));
		removeOpenedInventory(p);
	}
}
