/*
 * Holds shared static state for portal selection: the wand material, read from settings, and two
 * maps from player name to the first and second clicked block.
 */
package plugins.aljedthelegit.legitportals.utils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;

import plugins.aljedthelegit.legitportals.LegitPortalsPlugin;

public class PortalWand {


    private static Map<String, Location> minimum = new HashMap<>();
    private static Map<String, Location> maximum = new HashMap<>();

    public static Material getWandItem(){
        // Looked up by numeric id on every call; an id with no material gives null.
        return Material.getMaterial(LegitPortalsPlugin.getInstance().settingsConfig.getInt("Portal-Wand"));
    }

    public static Map<String, Location> getMinimum() {
        return minimum;
    }

    public static Map<String, Location> getMaximum() {
        return maximum;
    }
}
