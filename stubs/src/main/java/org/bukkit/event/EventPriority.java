// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
// Handlers run from the lowest priority to MONITOR.
package org.bukkit.event;

public enum EventPriority {

	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
