// Stand-in of a Minecraft server, not a real one: it loads the plug-in that plugin.yml names,
// with one world and one player, Steve, whom console lines move and make click and type.
package org.bukkit.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;

public class ConsoleServer {

	private final PrintStream out;

	private final World world = new World("world");

	private final PluginManager pluginManager = new PluginManager();

	private final Messenger messenger = new Messenger();

	private final Player player;

	private final CommandSender console;

	private final JavaPlugin plugin;

	/** Starts the server in the folder: the plug-in's data folder is plugins/NAME in it. */
	public ConsoleServer(final File folder, final PrintStream out) throws Exception {
		this.out = out;
		this.player = new Player("Steve", new Location(this.world, 0, 64, 0), out);
		this.player.setOp(true);
		this.console = message -> out.println("[Console] " + message);
		Bukkit.setServer(this);
		final PluginDescriptionFile description;
		try (InputStream in = ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		this.plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		this.plugin.init(description, new File(folder, "plugins/" + description.getName()));
		this.plugin.onEnable();
		out.println("[Server] " + description.getName() + " " + description.getVersion() + " enabled; Steve, op, stands at "
				+ this.player.getLocation());
	}

	public World getWorld(final String name) {
		return this.world.getName().equals(name) ? this.world : null;
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public Messenger getMessenger() {
		return this.messenger;
	}

	/** Runs one console line; false when it is stop. An error in it is printed and the server goes on. */
	public boolean run(final String line) {
		final String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "stop":
				return false;
			case "":
				break;
			case "console":
				this.dispatch(this.console, Arrays.copyOfRange(words, 1, words.length));
				break;
			case "op":
			case "deop":
				this.player.setOp(words[0].equals("op"));
				this.out.println("[Server] Steve is " + (words[0].equals("op") ? "" : "no longer ") + "an op");
				break;
			case "left":
			case "right":
				final PlayerInteractEvent click = new PlayerInteractEvent(this.player,
						words[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
						this.location(words).getBlock());
				this.pluginManager.callEvent(click);
				this.out.println("[Server] Click cancelled: " + click.isCancelled());
				break;
			case "move":
				final PlayerMoveEvent move = new PlayerMoveEvent(this.player, this.player.getLocation(),
						this.location(words));
				this.pluginManager.callEvent(move);
				if (!move.isCancelled()) {
					this.player.setLocation(move.getTo());
				}
				this.out.println("[Server] Steve stands at " + this.player.getLocation());
				break;
			default:
				if (!words[0].startsWith("/")) {
					this.out.println("[Server] Type /COMMAND, console COMMAND, left|right X Y Z, move X Y Z [YAW PITCH],"
							+ " op, deop or stop");
					break;
				}
				words[0] = words[0].substring(1);
				this.dispatch(this.player, words);
			}
		} catch (final RuntimeException e) {
			this.out.println("[Server] " + e);
		}
		return true;
	}

	/** Stops the server: the plug-in is disabled. */
	public void stop() {
		this.plugin.onDisable();
	}

	/** X Y Z and an optional YAW PITCH after the line's first word; the facing defaults to the player's. */
	private Location location(final String[] words) {
		final Location facing = this.player.getLocation();
		final boolean turned = words.length > 5;
		return new Location(this.world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
				Double.parseDouble(words[3]), turned ? Float.parseFloat(words[4]) : facing.getYaw(),
				turned ? Float.parseFloat(words[5]) : facing.getPitch());
	}

	/** Runs the command that the first word names, by name or alias, with the other words as its arguments. */
	private void dispatch(final CommandSender sender, final String[] words) {
		for (final Command command : this.plugin.getCommands()) {
			if (words.length > 0 && command.isNamed(words[0])) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	/** The start: the server folder is the first argument, by default server. */
	public static void main(final String[] args) throws Exception {
		final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		final ConsoleServer server = new ConsoleServer(new File(args.length > 0 ? args[0] : "server"), out);
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.run(line)) {
			// Each line has run.
		}
		server.stop();
	}
}
