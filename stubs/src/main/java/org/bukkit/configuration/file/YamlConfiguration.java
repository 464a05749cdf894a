// Stand-in for the Bukkit server API: a configuration loaded from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** Loads the file; one that is missing or empty gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new FileReader(file)) {
			// Bad YAML throws here, unlike Bukkit, which logs it.
			Map<String, Object> map = new Yaml().load(reader);
			if (map != null)
				config.map = map;
		} catch (IOException e) {
			// A missing file is an empty configuration.
		}
		return config;
	}
}
