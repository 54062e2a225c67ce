// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {

	/** plugin:channel for each outgoing channel a plug-in registered. */
	private final Set<String> outgoing = new HashSet<String>();

	public void registerOutgoingPluginChannel(final JavaPlugin plugin, final String channel) {
		this.outgoing.add(plugin.getName() + ":" + channel);
	}

	public boolean isOutgoingChannelRegistered(final JavaPlugin plugin, final String channel) {
		return this.outgoing.contains(plugin.getName() + ":" + channel);
	}
}
