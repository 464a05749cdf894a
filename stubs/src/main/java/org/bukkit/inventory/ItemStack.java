// Stand-in for the Bukkit server API: an item, written to YAML as its type, amount, display name and lore.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	/**
	 * Always writes the amount and puts name and lore at top level, unlike Bukkit, which omits
	 * amount 1 and nests meta.
	 */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("type", type.name());
		map.put("amount", amount);
		if (meta.getDisplayName() != null)
			map.put("display-name", meta.getDisplayName());
		if (meta.getLore() != null)
			map.put("lore", meta.getLore());
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
		item.meta.setDisplayName((String) map.get("display-name"));
		item.meta.setLore((List<String>) map.get("lore"));
		return item;
	}

	/** The same item but for its amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && Objects.equals(meta.getDisplayName(), other.meta.getDisplayName())
				&& Objects.equals(meta.getLore(), other.meta.getLore());
	}
}
