// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
