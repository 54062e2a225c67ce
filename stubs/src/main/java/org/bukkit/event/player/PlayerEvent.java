// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
// What the stand-in server's events share: the player, and whether a handler cancelled the event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {

	private final Player player;

	private boolean cancelled;

	protected PlayerEvent(final Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return this.player;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}
}
