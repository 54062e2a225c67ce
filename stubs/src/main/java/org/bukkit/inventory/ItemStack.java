// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;

	private String displayName;

	public ItemStack(final Material type) {
		this.type = type;
	}

	public Material getType() {
		return this.type;
	}

	/** A copy of the item's meta: changes reach the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		final ItemMeta meta = new ItemMeta();
		meta.setDisplayName(this.displayName);
		return meta;
	}

	public void setItemMeta(final ItemMeta meta) {
		this.displayName = meta.getDisplayName();
	}

	@Override
	public String toString() {
		return this.type + (this.displayName == null ? "" : " named " + this.displayName);
	}
}
