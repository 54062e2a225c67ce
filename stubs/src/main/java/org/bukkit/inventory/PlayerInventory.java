// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {

	/** 36 slots; the first is the item in hand. */
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItem(final int slot) {
		return this.slots[slot];
	}

	/** Puts the item into the first free slot; nothing happens when none is free. */
	public void addItem(final ItemStack item) {
		for (int slot = 0; slot < this.slots.length; slot++) {
			if (this.slots[slot] == null) {
				this.slots[slot] = item;
				return;
			}
		}
	}

	@Override
	public String toString() {
		final List<String> items = new ArrayList<String>();
		for (int slot = 0; slot < this.slots.length; slot++) {
			if (this.slots[slot] != null) {
				items.add("slot " + slot + " " + this.slots[slot]);
			}
		}
		return items.isEmpty() ? "empty" : String.join(", ", items);
	}
}
