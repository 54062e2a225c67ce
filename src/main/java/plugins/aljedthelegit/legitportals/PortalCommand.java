/*
 * Handles /portal for admins, reading the first argument as a sub-command that creates, retargets,
 * retypes, deletes or lists portals, or shows help. Creation takes the two corners the player last
 * chose with the wand, read from PortalWand's static minimum and maximum maps keyed by player
 * name. It stores the new Portal under the given name in the plugin's shared portals map. Changes
 * go only to that map, except delete, which also removes the entry from portals.yml at once
 * through the plugin; the rest reach the file when the plugin saves on disable. Sub-command words
 * are matched ignoring case, but portal names must match exactly.
 */
package plugins.aljedthelegit.legitportals;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugins.aljedthelegit.legitportals.utils.PortalType;
import plugins.aljedthelegit.legitportals.utils.PortalWand;

public class PortalCommand implements CommandExecutor {

	// As always, reference the main class.
	private LegitPortalsPlugin plugin;

	public PortalCommand(LegitPortalsPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false here makes Bukkit also show the command's usage text after the error.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Error: You must be a in-game player to do this.");
			return false;
		}
		final Player player = (Player) sender;
		if (!player.hasPermission("legitportals.admin")) {
			player.sendMessage("\u00A74Error: \u00A7cNo permission.");
			return false;
		}

		// args is the array of arguments passed through the command. This is
		// set into the string array at every space the arguments have

		// If 0 args, Checks above have been passed: The player has
		// permission, and the sender is a player. Now we can start running
		// the code in the command.
		if (args.length == 0) {
			// Send plugin info
			player.sendMessage("\u00A75\u00A7lLegitPortals - ExampleAuthor" + " \u00A7dVersion: "
					+ this.plugin.getDescription().getVersion());
			player.sendMessage("\u00A75Type /portals help for help!");
		} else {
			if (args[0].equalsIgnoreCase("help")) {
				for (final String line : this.helpMessage()) {
					player.sendMessage(line);
				}
				return true;
			} else if (args[0].equalsIgnoreCase("create")) {
				if (args.length == 3) {
					// The name check is case-sensitive, so Gate and gate can both exist.
					if (!this.plugin.portals.containsKey(args[1])) {
						// Both corners must be chosen with the wand; if either map lacks the
						// player's name, the player is told there is no selection.
						if (PortalWand.getMinimum().containsKey(player.getName())
								&& PortalWand.getMaximum().containsKey(player.getName())) {
							final Location minimum = PortalWand.getMinimum().get(player.getName());
							final Location maximum = PortalWand.getMaximum().get(player.getName());
							// regular or server, in any letter case, picks the type; any other
							// word only lists the valid types and creates nothing.
							if (args[2].equalsIgnoreCase("regular")) {
								final Portal portal = new Portal(this.plugin, args[1], minimum, maximum,
										PortalType.REGULAR);
								// No destination is passed to the constructor; setdest sets one
								// afterwards.
								this.plugin.portals.put(args[1], portal);
								player.sendMessage("\u00A7f\u00A7k||\u00A75Portals\u00A7f\u00A7k|| \u00A7f\u00BB "
										+ portal.getName() + " \u00A75created!");
							} else if (args[2].equalsIgnoreCase("server")) {
								final Portal portal = new Portal(this.plugin, args[1], minimum, maximum,
										PortalType.SERVER);
								this.plugin.portals.put(args[1], portal);
								player.sendMessage("\u00A7f\u00A7k||\u00A75Portals\u00A7f\u00A7k|| \u00A7f\u00BB "
										+ portal.getName() + " \u00A75created!");
							} else {
								player.sendMessage("\u00A74PortalTypes: \u00A7cREGULAR|SERVER");
							}
						} else {
							player.sendMessage("\u00A74Error: \u00A7cYou have no Portal Wand selection.");
						}
					} else {
						player.sendMessage("\u00A74Error: \u00A7cThat portal already exists.");
					}
				} else {
					player.sendMessage("\u00A74Error: \u00A7cUsage: /portal create {portal} {portaltype}.");
				}
			} else if (args[0].equalsIgnoreCase("setdest")) {
				if (args.length == 2) {
					if (this.plugin.portals.containsKey(args[1])) {
						final Portal portal = this.plugin.portals.get(args[1]);
						// Only REGULAR portals accept a location destination; a SERVER portal is
						// refused.
						if (portal.getPortalType() == PortalType.REGULAR) {
							// The player's current position, including the way they face, becomes
							// the destination.
							portal.setDest(player.getLocation());
							player.sendMessage(
									"\u00A7f\u00A7k||\u00A75Portals\u00A7f\u00A7k|| \u00A7f\u00BB \u00A75Destination for \u00A7f"
											+ portal.getName() + " \u00A75set.");
						} else {
							player.sendMessage(
									"\u00A74Error: \u00A7cServer portals can't have location destinations.");
						}
					} else {
						player.sendMessage("\u00A74Error: \u00A7cThat portal doesn't exist.");
					}
				} else {
					player.sendMessage("\u00A74Error: \u00A7cUsage: /portal setdest {portal}.");
				}
			} else if (args[0].equalsIgnoreCase("settype")) {
				if (args.length == 3) {
					if (this.plugin.portals.containsKey(args[1])) {
						final Portal portal = this.plugin.portals.get(args[1]);
						// An unrecognised type word sends no reply and leaves the type unchanged.
						if (args[2].equalsIgnoreCase("regular")) {
							portal.setPortalType(PortalType.REGULAR);
							player.sendMessage(
									"\u00A7f\u00A7k||\u00A75Portals\u00A7f\u00A7k|| \u00A7f\u00BB \u00A75You changed \u00A7f"
											+ args[1] + " portal type to \u00A7fREGULAR\u00A75.");
						} else if (args[2].equalsIgnoreCase("server")) {
							portal.setPortalType(PortalType.SERVER);
							player.sendMessage(
									"\u00A7f\u00A7k||\u00A75Portals\u00A7f\u00A7k|| \u00A7f\u00BB \u00A75You changed \u00A7f"
											+ args[1] + " portal type to \u00A7fSERVER\u00A75.");
						}
					} else {
						player.sendMessage("\u00A74Error: \u00A7cThat portal doesn't exist.");
					}
				} else {
					player.sendMessage("\u00A74Error: \u00A7cUsage: /portal settype {portal} {portaltype}.");
				}
			} else if (args[0].equalsIgnoreCase("delete")) {
				if (args.length == 2) {
					if (this.plugin.portals.containsKey(args[1])) {
						// The name goes into plugin.deletePortal before deletePortal() runs,
						// because that method reads the field instead of taking an argument;
						// removing the entry from the map keeps savePortals from writing it back.
						this.plugin.portals.remove(args[1]);
						this.plugin.deletePortal = args[1];
						this.plugin.deletePortal();
						player.sendMessage("\u00A7f\u00A7k||\u00A75Portals\u00A7f\u00A7k|| \u00A7f\u00BB \u00A75Portal \u00A7f"
								+ args[1] + " \u00A75deleted!");
					} else {
						player.sendMessage("\u00A74Error: \u00A7cThat portal doesn't exist.");
					}
				} else {
					player.sendMessage("\u00A74Error: \u00A7cUsage: /portal delete {portal}.");
				}
			} else if (args[0].equalsIgnoreCase("list")) {
				player.sendMessage("\u00A77Oo\u00A7m-----------------------\u00A77oOo\u00A7m-----------------------\u00A77oO");
				// HashMap iteration lists portals in no set order; an empty map prints only the
				// two divider lines.
				for (final String portalName : this.plugin.portals.keySet()) {
					final Portal portal = this.plugin.portals.get(portalName);
					player.sendMessage(
							"\u00A7d- \u00A75" + portalName + " \u00A7dType \u00BB \u00A75" + portal.getPortalType().toString());
				}
				player.sendMessage("\u00A77Oo\u00A7m-----------------------\u00A77oOo\u00A7m-----------------------\u00A77oO");
				return true;
			} else {
				player.sendMessage("\u00A74Error: \u00A7cInvalid sub-command; type /portal help for help!");
			}
		}

		// Every handled path, errors included, returns true, so Bukkit adds no usage text after
		// these messages.
		return true;
	}

	/**
	 * Built anew on each call; the lines are sent in list order, with dividers first and last.
	 */
	private List<String> helpMessage() {
		final List<String> list = new ArrayList<String>();
		list.add("\u00A77Oo\u00A7m-----------------------\u00A77oOo\u00A7m-----------------------\u00A77oO");
		list.add("\u00A75/Portal Help \u00A7d- Returns this help page.");
		list.add("\u00A75/Portal Create <PORTALNAME> <PORTALTYPE> \u00A7d- Create a portal.");
		list.add("\u00A75/Portal SetDest <PORTALNAME> \u00A7d- Set portal destination.");
		list.add("\u00A75/Portal SetType <PORTALNAME> <PORTALTYPE> \u00A7d- Set a portal's type.");
		list.add("\u00A75/Portal List \u00A7d- Lists all portals with their types.");
		list.add("\u00A75/Portal Delete <PORTALNAME> \u00A7d- Delete a portal.");
		list.add("\u00A77Oo\u00A7m-----------------------\u00A77oOo\u00A7m-----------------------\u00A77oO");
		return list;
	}
}
