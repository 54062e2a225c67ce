// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit.event.block;

public enum Action {

	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
