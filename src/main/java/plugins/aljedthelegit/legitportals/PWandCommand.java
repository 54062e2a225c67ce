/*
 * Gives a player who holds legitportals.admin one Portal Wand, an item built from the material
 * PortalWand supplies, renamed with a coloured display name, after which the client inventory is
 * refreshed.
 */
package plugins.aljedthelegit.legitportals;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.aljedthelegit.legitportals.utils.PortalWand;

// PWandCommand is the class for the /pwand command. This command gives players who have the permission "legitportals.admin" a Portal Wand.
public class PWandCommand implements CommandExecutor {

	// Reference to the plugin.
	public LegitPortalsPlugin plugin;

	public PWandCommand(LegitPortalsPlugin plugin) {
		// Set the references.
		this.plugin = plugin;
	}

	// When a command has been executed, the onCommand method of the CommandExecutor class is called.
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Accepts either pwand or portalwand as the command name, so one executor serves whichever
		// name it is registered under.
		if (cmd.getName().equalsIgnoreCase("pwand") || cmd.getName().equalsIgnoreCase("portalwand")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Error: You must be a in-game player to do this.");
				return true;
			}
			final Player player = (Player) sender;
			if (!player.hasPermission("legitportals.admin")) {
				player.sendMessage("\u00A74Error: \u00A7cNo permission.");
				return true;
			}
			// A new stack is built on every use, so repeated use adds more wands; addItem places
			// nothing when the inventory is full, and nothing is dropped.
			final ItemStack is = new ItemStack(PortalWand.getWandItem());
			final ItemMeta im = is.getItemMeta();
			im.setDisplayName("\u00A77\u00A7l\u00BB \u00A75\u00A7lPortal Wand \u00A77\u00A7l\u00AB");
			is.setItemMeta(im);
			player.getInventory().addItem(is);
			player.updateInventory();

		}

		return true;
	}
}
