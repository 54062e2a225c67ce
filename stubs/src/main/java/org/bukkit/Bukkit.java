// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.server.ConsoleServer;

public final class Bukkit {

	private static ConsoleServer server;

	public static void setServer(final ConsoleServer server) {
		Bukkit.server = server;
	}

	public static World getWorld(final String name) {
		return server.getWorld(name);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Messenger getMessenger() {
		return server.getMessenger();
	}
}
