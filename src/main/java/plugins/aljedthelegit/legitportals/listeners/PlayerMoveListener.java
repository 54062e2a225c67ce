/*
 * Handles portal travel. A move that enters a new block is checked against every portal's block
 * set. On the first match, a regular portal redirects the move to its destination and plays a
 * sound. Any other portal asks BungeeCord to connect the player to a server named after the
 * portal.
 */
package plugins.aljedthelegit.legitportals.listeners;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import plugins.aljedthelegit.legitportals.LegitPortalsPlugin;
import plugins.aljedthelegit.legitportals.Portal;
import plugins.aljedthelegit.legitportals.utils.PortalType;

public class PlayerMoveListener implements Listener {

    public LegitPortalsPlugin plugin;

    public PlayerMoveListener(LegitPortalsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();

        // Flooring gives the block, so x of -0.5 and 0.5 are blocks -1 and 0.
        int pX = (int) Math.floor(e.getFrom().getX());
        int pY = (int) Math.floor(e.getFrom().getY());
        int pZ = (int) Math.floor(e.getFrom().getZ());
        int curX = (int) Math.floor(e.getTo().getX());
        int curY = (int) Math.floor(e.getTo().getY());
        int curZ = (int) Math.floor(e.getTo().getZ());

        // Looking around or moving within one block skips the scan, so portals are only checked
        // when the player changes block.
        if ((pX == curX) && (pY == curY) && (pZ == curZ)) {
            return;
        } else {
            // Every match returns, so only the first matching portal in the map's iteration order
            // acts.
            for (String portalName : plugin.portals.keySet()) {
                Portal portal = plugin.portals.get(portalName);
                // Uses the event's destination: during the event the player still stands where he was.
                if (portal.getLocs().contains(e.getTo().getBlock().getLocation())){
                    if (portal.getPortalType() == PortalType.REGULAR){
                        // A regular portal without a destination ends the scan, so other portals
                        // sharing that block are not tried.
                        if (portal.getDest() == null) return;
                        // The move itself is redirected instead of calling a separate teleport.
                        e.setTo(portal.getDest());
                        // The move has not happened yet, so the sound plays where the player is
                        // leaving.
                        player.playSound(player.getLocation(), Sound.PORTAL_TRAVEL, 0.5F, 1.0F);
                        return;
                    }
                    else {
                        // Ask BungeeCord to move the player to the server named after the portal
                        try {
                            ByteArrayDataOutput out = ByteStreams.newDataOutput();
                            // The payload is two UTF strings: the subcommand, then the target
                            // server name.
                            out.writeUTF("Connect");
                            out.writeUTF(portal.getName());
                            player.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
                        } catch (Exception ex) {
                            // A failure is only printed, and the player's move goes ahead
                            // unchanged.
                            ex.printStackTrace();
                        }
                        return;
                    }
                }
            }
        }
    }
}
