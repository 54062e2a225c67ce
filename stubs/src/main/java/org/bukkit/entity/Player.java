// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
// The one player of the stand-in server: what he is sent is printed.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.server.BungeeCordProxy;

public class Player implements CommandSender {

	private final String name;

	private final PrintStream out;

	private final PlayerInventory inventory = new PlayerInventory();

	private Location location;

	private boolean op;

	public Player(final String name, final Location location, final PrintStream out) {
		this.name = name;
		this.location = location;
		this.out = out;
	}

	public String getName() {
		return this.name;
	}

	public Location getLocation() {
		return this.location;
	}

	public void setLocation(final Location location) {
		this.location = location;
	}

	public void setOp(final boolean op) {
		this.op = op;
	}

	/** An op has every permission, legitportals.admin among them; anyone else has none. */
	public boolean hasPermission(final String permission) {
		return this.op;
	}

	@Override
	public void sendMessage(final String message) {
		this.out.println("[" + this.name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return this.inventory;
	}

	/** The first slot's item, or an AIR stack when that slot is empty. */
	public ItemStack getItemInHand() {
		final ItemStack item = this.inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void updateInventory() {
		this.out.println("[Inventory] " + this.name + ": " + this.inventory);
	}

	public void playSound(final Location location, final Sound sound, final float volume, final float pitch) {
		this.out.println("[Sound] " + sound + " for " + this.name + " at " + location);
	}

	/** Refuses a channel the plug-in has not registered as outgoing; else the proxy gets the bytes. */
	public void sendPluginMessage(final JavaPlugin source, final String channel, final byte[] message) {
		if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException(source.getName() + " has not registered the outgoing channel " + channel);
		}
		BungeeCordProxy.receive(message, this.out);
	}
}
