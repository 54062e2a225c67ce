/*
 * Lets admins select two corner blocks for a portal with the configured wand item. A left-click on
 * a block stores it as the first position and a right-click as the second, keyed by player name in
 * the wand's shared maps. Each click is then cancelled, so the block is neither broken nor used.
 */
package plugins.aljedthelegit.legitportals.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import plugins.aljedthelegit.legitportals.LegitPortalsPlugin;
import plugins.aljedthelegit.legitportals.utils.PortalWand;

public class PlayerInteractListener implements Listener {

    public LegitPortalsPlugin plugin;

    public PlayerInteractListener(LegitPortalsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // The held item's type is compared with the material resolved from settings at click time.
        if(!(player.getItemInHand().getType() == PortalWand.getWandItem())) return;
        if (!player.hasPermission("legitportals.admin")) return;
        // Other actions, such as clicks in the air, are ignored.
        if (event.getAction() == Action.LEFT_CLICK_BLOCK){
            // A later click replaces the stored location for that player.
            PortalWand.getMinimum().put(player.getName(), event.getClickedBlock().getLocation());
            player.sendMessage("§7§l» §5§lFirst position set to (" + event.getClickedBlock().getLocation().getX() + ", " + event.getClickedBlock().getLocation().getY() + ", " + event.getClickedBlock().getLocation().getZ() + ")");
            event.setCancelled(true);
        } else if (event.getAction() == Action.RIGHT_CLICK_BLOCK){
            PortalWand.getMaximum().put(player.getName(), event.getClickedBlock().getLocation());
            player.sendMessage("§7§l» §5§lSecond position set to (" + event.getClickedBlock().getLocation().getX() + ", " + event.getClickedBlock().getLocation().getY() + ", " + event.getClickedBlock().getLocation().getZ() + ")");
            event.setCancelled(true);
        }
    }
}
