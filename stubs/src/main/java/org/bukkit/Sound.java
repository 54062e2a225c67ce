// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit;

public enum Sound {

	PORTAL_TRAVEL
}
