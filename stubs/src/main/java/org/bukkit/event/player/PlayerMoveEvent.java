// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
// While it runs the player still stands at getFrom(); afterwards, unless cancelled, at getTo().
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

	private final Location from;

	private Location to;

	public PlayerMoveEvent(final Player player, final Location from, final Location to) {
		super(player);
		this.from = from;
		this.to = to;
	}

	public Location getFrom() {
		return this.from;
	}

	public Location getTo() {
		return this.to;
	}

	public void setTo(final Location to) {
		this.to = to;
	}
}
