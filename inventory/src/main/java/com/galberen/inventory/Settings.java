/*
 * Lists the configurable values, each tied to a file, a YAML path and a default, and reads them
 * back from disk. The constants read Config.getConfigFile() when the enum is first used, so
 * Config.initializeFiles must have set that file beforehand. getValue reloads the file on each
 * call and falls back to the default when the path is unset.
 */
package com.galberen.inventory;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public enum Settings {
  
  SINGLE_PAGE_INVENTORY_TITLE(Config.getConfigFile(), "InventoryTitle.SinglePage", "%title%"),
  MULTI_PAGE_INVENTORY_TITLE(Config.getConfigFile(), "InventoryTitle.MultiPage", "%title% (Page %page%/%lastpage%)"),
  /**
   * Item defaults are stored as the serialized map of an arrow named page, the form that
   * InventoryAPI.fromPath reads back.
   */
  PREVIOUS_PAGE_ITEM(Config.getConfigFile(), "DefaultItems.PreviousPage", InventoryAPI.buildItem(Material.ARROW, 1, "page", Arrays.asList("to go back to the previous page.")).serialize()),
  NEXT_PAGE_ITEM(Config.getConfigFile(), "DefaultItems.NextPage", InventoryAPI.buildItem(Material.ARROW, 1, "page", Arrays.asList("to go to the next page.")).serialize());

  private File file;
  
  private String path;
  
  private Object defaultValue;
  
  Settings(File file, String path, Object defaultValue) {
    this.file = file;
    this.path = path;
    this.defaultValue = defaultValue;
  }
  
  public File getFile() {
    return this.file;
  }
  
  public String getPath() {
    return this.path;
  }
  
  public Object getDefaultValue() {
    return this.defaultValue;
  }
  
  public static Object getValue(Settings s) {
    FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(s.file);
    if (!fileConfiguration.isSet(s.path))
      return s.defaultValue; 
    return fileConfiguration.get(s.path);
  }
  
  public static ItemStack getPreviousPageItem() {
    return InventoryAPI.fromPath(PREVIOUS_PAGE_ITEM.getFile(), PREVIOUS_PAGE_ITEM.getPath());
  }
  
  public static ItemStack getNextPageItem() {
    return InventoryAPI.fromPath(NEXT_PAGE_ITEM.getFile(), NEXT_PAGE_ITEM.getPath());
  }
  
}
