/*
 * Creates the plug-in's data folder and config.yml, writing each Settings default into a newly
 * created file, then loads that file into a shared FileConfiguration. initializeFiles must run
 * after InventoryAPI has stored its plug-in instance, since DATA_FOLDER reads that instance when
 * this class is first loaded.
 */
package com.galberen.inventory;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

  public final static File DATA_FOLDER = InventoryAPI.getPlugin().getDataFolder();
  
  private static File configFile;
  
  private static FileConfiguration config;
  
  public static void initializeFiles() {
    if (!InventoryAPI.getPlugin().getDataFolder().exists())
      InventoryAPI.getPlugin().getDataFolder().mkdirs();
    
    // Configuration files.
    configFile = new File(DATA_FOLDER, "config.yml");
    // Defaults are written only when the file is new, so values a user has edited are kept.
    if (!configFile.exists()) {
      try {
        configFile.createNewFile();
        setDefaults();
      } catch (Exception e) {
        e.printStackTrace();
      } 
    } 
    config = YamlConfiguration.loadConfiguration(configFile);
  }
  
  public static File getConfigFile() {
    return configFile;
  }
  
  public static FileConfiguration getConfig() {
    return config;
  }
  
  public static void setDefaults() {
    FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(getConfigFile());
    for (Settings s : Settings.values()) {
      // Only entries whose file is config.yml are written here, with paths compared ignoring case.
      if (s.getFile().getPath().equalsIgnoreCase(getConfigFile().getPath()))
        fileConfiguration.set(s.getPath(), s.getDefaultValue()); 
    } 
    try {
      fileConfiguration.save(getConfigFile());
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
}
