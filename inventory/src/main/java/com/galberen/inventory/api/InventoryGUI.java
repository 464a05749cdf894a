/*
 * Models a paged chest GUI whose items are kept by overall index. Page n shows the indexes from (n
 * - 1) * size up to n * size, and an extra bottom row holds navigation when items run past the
 * first page. Each constructor registers the GUI with InventoryAPI. Opening, switching and closing
 * update InventoryAPI's shared player maps and this GUI's page and forced-close records, which the
 * close handler consults. Contents can be saved page by page to a YAML file and rebuilt with
 * fromFile.
 */
package com.galberen.inventory.api;

import com.galberen.inventory.InventoryAPI;
import com.galberen.inventory.Settings;
import com.galberen.inventory.api.listeners.InventoryGUIBuildEvent;
import com.galberen.inventory.api.listeners.PlayerCloseInventoryGUIEvent;
import com.galberen.inventory.api.listeners.PlayerOpenInventoryGUIEvent;
import com.galberen.inventory.api.listeners.PlayerSwitchInventoryGUIEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryGUI {
	
	public static InventoryGUI fromFile(File f)
	{		
		// A missing file gives a new, closable full-size GUI with a random id that keeps the file
		// as its save file.
		if (!f.exists())
			return new InventoryGUI(UUID.randomUUID(), "Unnamed inventory", MAX_SIZE, f, true);
		FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(f);
		
		// Keys are read without a save path prefix, so this reads files saved with an empty
		// savePath.
		UUID id = UUID.fromString(fileConfiguration.getString("InventoryID"));
		String title = fileConfiguration.getString("Title");
		int size = fileConfiguration.getInt("Size");
		boolean canCloseInventory = fileConfiguration.getBoolean("CanCloseInventory");
		
		InventoryGUI inv = new InventoryGUI(id, title, size, f, canCloseInventory);
		
		int lastItem = 0;
		
		// Stops once a full page of empty slots follows the last stored item.
		for (int i = 0;; i++)
		{			
			// With size 27 and items at 0 and 30, the loop ends at index 57, since 57 - 30 = 27.
			if (fileConfiguration.isSet("Items.slot" + i))
			{
				ConfigurationSection sec = fileConfiguration.getConfigurationSection("Items.slot" + i);
				inv.setItem(i, new InventoryItem(ItemStack.deserialize(sec.getValues(false))));
				lastItem = i;
			}
			else
				if (i - lastItem >= size)
					return inv;
		}
	}
	
	private UUID id;
	
	private Map<Integer, InventoryItem> items = new HashMap<Integer, InventoryItem>();
	
	private String title;
	
	private int size;
	
	private File saveFile;
	
	private String savePath;
	
	private boolean canCloseInventory;
	
	private boolean canInputItemsIntoInventory = true;
	
	/**
	 * Maps a player id to the page last opened in this GUI.
	 */
	private Map<UUID, Integer> openedPage = new HashMap<UUID, Integer>();
	
	/**
	 * Holds players being closed by closeInventory; an entry lasts until the next tick so the
	 * close handler does not reopen the GUI.
	 */
	private List<UUID> forciblyClosing = new ArrayList<UUID>();
	
	public final static int MAX_SIZE = 54;
	
	public InventoryGUI(String title) {
		this(title, MAX_SIZE);
	}

	public InventoryGUI(String title, int size) {
		this(UUID.randomUUID(), title, size);
	}
	
	public InventoryGUI(UUID id, String title, int size) {
		this(id, title, size, null);
	}

	public InventoryGUI(UUID id, String title, int size, File saveFile) {
		this(id, title, size, saveFile, "", true);
	}
	
	public InventoryGUI(UUID id, String title, int size, File saveFile, String savePath)
	{
		this(id, title, size, saveFile, savePath, true);
	}
	
	public InventoryGUI(UUID id, String title, int size, File saveFile, boolean canCloseInventory) {
		this(id, title, size, saveFile, "", canCloseInventory);
	}

	public InventoryGUI(UUID id, String title, int size, File saveFile, String savePath, boolean canCloseInventory) {
		this.id = id;
		this.title = title;
		this.size = size;
		this.saveFile = saveFile;
		// A non-empty save path gets a trailing dot, so keys become path.InventoryID,
		// path.Items.slotN and so on.
		this.savePath = savePath.isEmpty() ? "" : savePath + ".";
		this.canCloseInventory = canCloseInventory;
		InventoryAPI.registerInventory(this);
	}
	
	public UUID getID() {
		return this.id;
	}
	
	public void setItem(int slot, InventoryItem item) {
		this.items.put(slot, item);
	}
	
	public void removeItem(int slot) {
		this.items.remove(slot);
	}
	
	public boolean hasItem(int slot) {
		return this.items.containsKey(slot);
	}
	
	public InventoryItem getItem(int slot) {
		if (!hasItem(slot))
			return null;
		return this.items.get(slot);
	}
	
	public Map<Integer, InventoryItem> getItems() {
		return this.items;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getSize() {
		return this.size;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	
	/**
	 * Builds the first page of the inventory GUI as an Inventory.
	 * 
	 * @return the new inventory, or null if it could not be built
	 */
	public Inventory buildInventory() {
		return buildInventory(1);
	}
	
	/**
	 * Returns the highest stored index, or 0 when there are no items.
	 */
	public int getLastSlot() {
		int slot = 0;
		for (int i : getItems().keySet()) {
			if (i > slot)
				slot = i;
		}
		return slot;
	}
	
	public int getLastPage() {
		if (!hasMultiplePages())
			return 1;
		int pageSize = getSize();
		// Takes the ceiling of (last index + 1) / size: size 27 with last index 60 gives 61 / 27 =
		// 2, and since 2 * 27 < 61 it rises to 3.
		int page = (getLastSlot() + 1) / pageSize;
		if (page * pageSize < getLastSlot() + 1)
			page++;
		return page;
	}
	
	public boolean hasMultiplePages() {
		// Any item at an index of at least size lies past the first page.
		if (getLastSlot() >= getSize() || getLastSlot() >= MAX_SIZE)
			return true;
		return false;
	}
	
	public void setCanCloseInventory(boolean b) {
		this.canCloseInventory = b;
	}
	
	public void setCanInputItemsIntoInventory(boolean b) {
		this.canInputItemsIntoInventory = b;
	}
	
	public boolean getCanInputItemsIntoInventory() {
		return this.canInputItemsIntoInventory;
	}
	
	public boolean canCloseInventory() {
		return this.canCloseInventory;
	}
	
	public Inventory buildInventory(int page) {
		int size = getSize();
		boolean hasMultiplePages = hasMultiplePages();
		// An extra row holds the page navigation items.
		if (hasMultiplePages)
			size += 9; 
		// A 54-slot GUI with pages would need 63 slots, so no inventory is built.
		if (size > MAX_SIZE) {
			Bukkit.getServer().getLogger().severe("[InventoryAPI] Failed to generate inventory. The inventory cannot have multiple pages when it is at its full size.");
			return null;
		}
		int startValue = (page - 1) * getSize();
		int endValue = startValue + getSize();
		String invTitle = "";
		if (!hasMultiplePages) {
			invTitle = Settings.getValue(Settings.SINGLE_PAGE_INVENTORY_TITLE).toString();
		} else {
			invTitle = Settings.getValue(Settings.MULTI_PAGE_INVENTORY_TITLE).toString();
		} 
		invTitle = invTitle.replaceAll("%title%", getTitle());
		invTitle = invTitle.replaceAll("%page%", String.valueOf(page));
		invTitle = invTitle.replaceAll("%lastpage%", String.valueOf(getLastPage()));
		Inventory inv = Bukkit.getServer().createInventory(null, size, invTitle);
		// The build event fires before any items are placed into the new inventory.
		Bukkit.getServer().getPluginManager().callEvent(new InventoryGUIBuildEvent(this, page, inv));
		for (int i = startValue; i != endValue; i++) {
			if (getItems().containsKey(i)) {
				// Converts the index to a slot on the page: index 50 on page 2 of size 45 goes to
				// slot 5.
				int slot = i - (page - 1) * getSize();
				inv.setItem(slot, getItem(i).getItem());
			} 
		} 
		if (hasMultiplePages) {
			if (page > 1) {
				ItemStack previousPage = Settings.getPreviousPageItem();
			    // Previous sits at the first slot of the navigation row and next at its last; with
			    // size 45 the inventory has 54 slots, so these are slots 45 and 53.
			    int slot = inv.getSize() - 9;
			    inv.setItem(slot, previousPage);
			} 
			if (page < getLastPage()) {
				ItemStack nextPage = Settings.getNextPageItem();
				int slot = inv.getSize() - 1;
				inv.setItem(slot, nextPage); 
			}
		} 
		return inv;
	}
	
	public void openInventory(Player p) {
	    openInventory(p, 1);
	}
	
	public void openInventory(final Player p, int page) {
		if (InventoryAPI.hasOpenedInventoryGUI(p)) {
			// Marks the player as switching so the close of the old GUI's view, which opening this
			// one raises, is not undone.
			InventoryAPI.switchingInventory.add(p.getUniqueId());
			Bukkit.getServer().getPluginManager().callEvent(new PlayerSwitchInventoryGUIEvent(InventoryAPI.getOpenedInventoryGUI(p), this, p));
		} 
		p.openInventory(buildInventory(page));
		// This is set after the new view is open, so the close handler for the old view, which
		// clears the player's entry, runs before the new entry is stored.
		InventoryAPI.setOpenInventory(p, this);
		this.openedPage.put(p.getUniqueId(), page);
		Bukkit.getServer().getPluginManager().callEvent(new PlayerOpenInventoryGUIEvent(p, this, page));
		// The switching mark is cleared one tick later, once the close of the old view has been
		// handled.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(InventoryAPI.getPlugin(), new Runnable() {
		      public void run() {
		        InventoryAPI.switchingInventory.remove(p.getUniqueId());
		      }
		    },1L);
	}
	
	public void closeInventory(final Player p) {
	    Bukkit.getServer().getPluginManager().callEvent(new PlayerCloseInventoryGUIEvent(this, p));
	    // The player is marked before closing so the close handler lets this GUI close even if it
	    // is locked.
	    this.forciblyClosing.add(p.getUniqueId());
	    p.closeInventory();
	    InventoryAPI.removeOpenedInventory(p);
	    // A disabled plug-in can't schedule: at shutdown the close is over already.
	    if (!InventoryAPI.getPlugin().isEnabled()) {
	    	this.forciblyClosing.remove(p.getUniqueId());
	    	return;
	    }
	    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(InventoryAPI.getPlugin(), new Runnable() {
	    	public void run() {
	    		forciblyClosing.remove(p.getUniqueId());
	    	}
	    },1L);
	}
	
	  public boolean isClosingForcibleClosingInventory(Player p) {
	    return this.forciblyClosing.contains(p.getUniqueId());
	  }
	  
	  public int getOpenedPage(Player p) {
	    // A result of 0 means the player never opened this GUI.
	    if (!this.openedPage.containsKey(p.getUniqueId()))
	      return 0; 
	    return this.openedPage.get(p.getUniqueId());
	  }
	  
	  public boolean hasSaveFile() {
	    if (this.saveFile != null)
	      return true; 
	    return false;
	  }
	  
	  public File getSaveFile() {
	    if (!hasSaveFile())
	      return null; 
	    return this.saveFile;
	  }
	  
	  public String getSavePath() {
	    return this.savePath;
	  }
	  
	  public void saveInventory(Inventory inv) {
	    saveInventory(inv, 1);
	  }
	  
	  /** Saves the given page of this GUI, as the inventory shows it, at the page's own slots. */
	  public void saveInventory(Inventory inv, int page) {
	    // This needs a save file; the close handler checks hasSaveFile before calling.
	    if (!getSaveFile().exists())
	      try {
	        getSaveFile().createNewFile();
	      } catch (Exception e) {
	        e.printStackTrace();
	      }  
	    FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(getSaveFile());
	    fileConfiguration.set(getSavePath() + "InventoryID", getID().toString());
	    fileConfiguration.set(getSavePath() + "Title", getTitle());
	    fileConfiguration.set(getSavePath() + "Size", getSize());
	    fileConfiguration.set(getSavePath() + "CanCloseInventory", canCloseInventory());
	    // Other pages keep what they hold; the navigation row is no page's.
	    if (!hasMultiplePages() && fileConfiguration.isSet(getSavePath() + "Items"))
	      fileConfiguration.set(getSavePath() + "Items", null); 
	    // Only the page's own slots are saved, never the navigation row: on page 2 of size 45,
	    // slot 3 goes to Items.slot48, and an empty slot removes its key.
	    for (int slot = 0; slot != Math.min(inv.getSize(), getSize()); slot++) {
	      fileConfiguration.set(getSavePath() + "Items.slot" + ((page - 1) * getSize() + slot), inv.getItem(slot) == null ? null : inv.getItem(slot).serialize());
	    } 
	    try {
	      fileConfiguration.save(getSaveFile());
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	  }
	
}
