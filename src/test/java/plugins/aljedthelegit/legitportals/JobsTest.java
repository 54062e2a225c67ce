/*
 * One test for each job in JOBS.md, through the stand-in server as it loads the plug-in from
 * plugin.yml: console lines go in; what the server prints and what the data folder holds come out.
 */
package plugins.aljedthelegit.legitportals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.server.ConsoleServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import plugins.aljedthelegit.legitportals.utils.PortalWand;

/**
 * Every start builds a new server on the same temporary folder, so within one test a later server
 * sees the files an earlier one left, which the saving, loading and outdated-settings tests depend
 * on.
 */
public class JobsTest {

	/** Steve gets a wand and makes gate, a REGULAR portal of the wall x = 5, y 64 to 66, z 0 to 2. */
	private static final String GATE = "/pwand\nleft 5 64 0\nright 5 66 2\n/portal create gate regular\n";

	/** Steve walks through the wall: into its block 5 64 1, and out. */
	private static final String WALK = "move 5.5 64 1.5\nmove 6.5 64 1.5\n";

	/**
	 * Printed when Steve, after deop, runs an admin command; tests check it with endsWith, so it
	 * has to be the last thing printed.
	 */
	private static final String NO_PERMISSION = "[Steve] §4Error: §cNo permission.\n";

	/**
	 * Each test gets its own empty root, so files written in one test never reach another.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Holds everything printed by every server in the test and is never cleared, so output from a
	 * second start includes the first's, and checks after one rely on contains or endsWith.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * The server from the latest start; run and the delete test stop it through this field.
	 */
	private ConsoleServer server;

	@Before
	public void forgetSelections() {
		// The wand's selections are static and outlive a server.
		PortalWand.getMinimum().clear();
		PortalWand.getMaximum().clear();
	}

	/** Starts the stand-in server on the temporary folder and runs the lines; gives all it has printed. */
	private String start(final String lines) throws Exception {
		// Autoflush with UTF-8 sends each printed line to the buffer at once, and the § colour
		// codes decode correctly in toString("UTF-8").
		this.server = new ConsoleServer(this.folder.getRoot(), new PrintStream(this.out, true, "UTF-8"));
		// One console line per run call; an empty string still gives one element, so run("")
		// passes a single empty line and only starts and stops the server.
		for (final String line : lines.split("\n")) {
			this.server.run(line);
		}
		// Returns the whole buffer, so text from servers started earlier in the test comes first.
		return this.out.toString("UTF-8");
	}

	private String run(final String lines) throws Exception {
		this.start(lines);
		// Stopping after the lines lets a following read of the data folder see what the server
		// wrote on stop.
		this.server.stop();
		return this.out.toString("UTF-8");
	}

	private File data(final String name) {
		// The plug-in's data folder under the server root, where the bundled files are copied and
		// portals.yml is kept.
		return new File(this.folder.getRoot(), "plugins/LegitPortals/" + name);
	}

	private String read(final String name) throws IOException {
		return new String(Files.readAllBytes(this.data(name).toPath()), StandardCharsets.UTF_8);
	}

	private void write(final String name, final String text) throws IOException {
		// Makes the folders first, so a test can seed a file before any start has created the data
		// folder.
		this.data(name).getParentFile().mkdirs();
		Files.write(this.data(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void startCopiesTheBundledFilesAndSetsUpTheCommands() throws Exception {
		// /portals prints the name, author and version line, and /pwand puts the wand into slot 0
		// of Steve's empty inventory.
		final String out = this.run("/portals\n/pwand");
		assertTrue(out.contains("[Steve] §5§lLegitPortals - ExampleAuthor §dVersion: 1.0\n"));
		assertTrue(out.contains("[Inventory] Steve: slot 0 BLAZE_ROD"));
		assertTrue(this.read("settings.properties").contains("Settings-Version: 1"));
		assertTrue(this.data("portals.yml").isFile());
	}

	@Test
	public void outdatedSettingsMoveToTheNextFreeNameAndTheDefaultIsUsed() throws Exception {
		// This file has no Settings-Version, so it is moved aside as outdated#0, the bundled
		// default takes its place, and /pwand still gives the BLAZE_ROD.
		this.write("settings.properties", "Portal-Wand: 0\n");
		assertTrue(this.run("/pwand").contains("[Inventory] Steve: slot 0 BLAZE_ROD"));
		assertEquals("Portal-Wand: 0\n", this.read("settings.properties.outdated#0"));
		// A version other than 1 is also moved, and because outdated#0 is taken, the next free
		// suffix #1 is used.
		this.write("settings.properties", "Settings-Version: 2\n");
		this.run("");
		assertEquals("Settings-Version: 2\n", this.read("settings.properties.outdated#1"));
		assertTrue(this.read("settings.properties").contains("Settings-Version: 1"));
	}

	@Test
	public void pwandGivesAnAdminOneWand() throws Exception {
		// Runs in order: Steve as op gets the wand, the console is refused as not a player, and
		// Steve after deop gets NO_PERMISSION as the last line.
		final String out = this.run("/pwand\nconsole pwand\ndeop\n/pwand");
		assertTrue(out.contains("[Inventory] Steve: slot 0 BLAZE_ROD named §7§l» §5§lPortal Wand §7§l«\n"));
		assertTrue(out.contains("[Console] Error: You must be a in-game player to do this.\n"));
		assertTrue(out.endsWith(NO_PERMISSION));
	}

	@Test
	public void wandClicksSetTheTwoPositions() throws Exception {
		// The first left click comes before Steve holds a wand, so it sets nothing and is not
		// cancelled; clicks with the wand set a position and are cancelled, and after deop a click
		// goes through again.
		final String out = this.run("left 1 64 2\n/pwand\nleft 1 64 2\nright 3 65 4\ndeop\nright 7 7 7");
		assertTrue(out.contains("stands at world 0.0 64.0 0.0 yaw 0.0 pitch 0.0\n[Server] Click cancelled: false\n"));
		assertTrue(out.contains("First position set to (1.0, 64.0, 2.0)\n[Server] Click cancelled: true\n"));
		assertTrue(out.contains("Second position set to (3.0, 65.0, 4.0)\n[Server] Click cancelled: true\n"));
		assertTrue(out.endsWith("no longer an op\n[Server] Click cancelled: false\n"));
	}

	@Test
	public void portalShowsItsInfoHelpAndErrors() throws Exception {
		final String usage = "/portal [help|create|setdest|settype|list|delete]\n";
		// fly is no known sub-command; the console's error is followed by the usage line because
		// the executor returns false, and a bare /portal after deop prints NO_PERMISSION and then
		// the usage.
		final String out = this.run("/portal help\n/portal fly\nconsole portal list\ndeop\n/portal");
		assertTrue(out.contains("[Steve] §5/Portal Delete <PORTALNAME> §d- Delete a portal.\n"));
		assertTrue(out.contains("[Steve] §4Error: §cInvalid sub-command; type /portal help for help!\n"));
		assertTrue(out.contains("[Console] Error: You must be a in-game player to do this.\n[Console] " + usage));
		assertTrue(out.endsWith(NO_PERMISSION + "[Steve] " + usage));
	}

	@Test
	public void createMakesAPortalOfTheSelection() throws Exception {
		// The first create comes before any selection; after GATE, a create with no type, one with
		// the type door and one reusing the name gate all fail, so hub is never made.
		final String out = this.run("/portal create gate regular\n" + GATE
				+ "/portal create gate\n/portal create hub door\n/portal create gate server\n/portal list");
		assertTrue(out.contains("§cYou have no Portal Wand selection.\n"));
		assertTrue(out.contains("gate §5created!\n"));
		assertTrue(out.contains("§cUsage: /portal create {portal} {portaltype}.\n"));
		assertTrue(out.contains("[Steve] §4PortalTypes: §cREGULAR|SERVER\n"));
		assertTrue(out.contains("§cThat portal already exists.\n"));
		assertFalse(out.contains("§5hub"));
	}

	@Test
	public void setdestTakesThePlayersPositionAndFacing() throws Exception {
		// hub is a SERVER portal, so setdest refuses it; the last setdest stores Steve's spot
		// after move 10 64 -3 90 10, which portals.yml shows as X 10.0, Y 64.0, Z -3.0, Yaw 90.0,
		// Pitch 10.0.
		final String out = this.run(GATE + "left 9 64 9\n/portal create hub server\n/portal setdest hub\n"
				+ "/portal setdest\n/portal setdest nowhere\nmove 10 64 -3 90 10\n/portal setdest gate");
		assertTrue(out.contains("§cServer portals can't have location destinations.\n"));
		assertTrue(out.contains("§cUsage: /portal setdest {portal}.\n"));
		assertTrue(out.contains("§cThat portal doesn't exist.\n"));
		assertTrue(out.endsWith("Destination for §fgate §5set.\n"));
		assertTrue(this.read("portals.yml").matches(
				"(?s).*gate:.*Dest:\\s+World: world\\s+X: 10.0\\s+Y: 64.0\\s+Z: -3.0\\s+Yaw: 90.0\\s+Pitch: 10.0.*"));
	}

	@Test
	public void settypeChangesTheType() throws Exception {
		// settype takes SERVER in upper case, where create was given lower-case names, and list
		// then shows the changed type.
		final String out = this.run(GATE + "/portal settype gate SERVER\n/portal settype nowhere server\n"
				+ "/portal settype gate\n/portal list");
		assertTrue(out.contains("§cThat portal doesn't exist.\n"));
		assertTrue(out.contains("§cUsage: /portal settype {portal} {portaltype}.\n"));
		assertTrue(out.contains("[Steve] §d- §5gate §dType » §5SERVER\n"));
	}

	@Test
	public void listShowsEveryPortalWithItsTypeBetweenDividers() throws Exception {
		// Quoted because the divider holds characters such as [ that are special in a regex.
		final String divider = Pattern.quote("[Steve] §7Oo§m-----------------------§7oOo§m-----------------------§7oO\n");
		final String out = this.run(GATE + "/portal create hub server\n/portal list");
		// The alternation repeated {2} lets gate and hub come in either order between the
		// dividers; the next check makes sure each appears, since the pattern alone would also
		// match gate twice.
		assertTrue(out.matches("(?s).*created!\n" + divider + "(\\[Steve\\] §d- §5(gate §dType » §5REGULAR"
				+ "|hub §dType » §5SERVER)\n){2}" + divider));
		assertTrue(out.contains("gate §dType") && out.contains("hub §dType"));
	}

	@Test
	public void deleteRemovesThePortalAndItsEntryInPortalsYmlAtOnce() throws Exception {
		// Portals is the only top-level key: only the portal goes, and the others stay in the file.
		this.run(GATE + "/portal create hub server");
		// start, not run: the server keeps running, so the reads below show that the delete
		// reached portals.yml before any stop.
		String out = this.start("/portal delete gate\n/portal list");
		assertTrue(out.contains("Portal §fgate §5deleted!\n"));
		assertFalse(out.contains("§5gate §dType"));
		assertFalse(this.read("portals.yml").contains("gate"));
		assertTrue(this.read("portals.yml").contains("hub:"));
		this.server.stop();
		// Another key beside Portals: only the portal goes.
		this.write("portals.yml", "Note: kept\n" + this.read("portals.yml"));
		// The second delete of hub finds nothing, and the bare delete prints its usage as the last
		// line.
		out = this.start("/portal delete hub\n/portal delete hub\n/portal delete");
		assertTrue(this.read("portals.yml").contains("Note: kept"));
		assertFalse(this.read("portals.yml").contains("hub"));
		assertTrue(out.contains("§cThat portal doesn't exist.\n"));
		assertTrue(out.endsWith("§cUsage: /portal delete {portal}.\n"));
	}

	@Test
	public void aRegularPortalMovesThePlayerToItsDestination() throws Exception {
		// The first WALK comes before gate has a destination; Steve then stands at 20 70 20 facing
		// yaw 45, makes that gate's destination and walks through again.
		final String out = this.run(GATE + WALK + "move 20 70 20 45 0\n/portal setdest gate\n" + WALK);
		// The step into the wall moves Steve.
		assertTrue(out.contains("set.\n[Sound] PORTAL_TRAVEL for Steve at world 20.0 70.0 20.0 yaw 45.0 pitch 0.0\n"
				+ "[Server] Steve stands at world 20.0 70.0 20.0 yaw 45.0 pitch 0.0\n"));
		// Without a destination Steve walked on.
		assertTrue(out.contains("[Server] Steve stands at world 6.5 64.0 1.5 yaw 0.0 pitch 0.0\n"));
	}

	@Test
	public void aServerPortalSendsThePlayerToTheProxysServerOfItsName() throws Exception {
		// The corners are chosen the other way round: the box is the same.
		final String out = this.run("/pwand\nleft 5 66 2\nright 5 64 0\n/portal create lobby server\n" + WALK);
		// Steve is sent as he steps in, and not again as he steps out.
		assertTrue(out.endsWith("[BungeeCord] Connect lobby\n[Server] Steve stands at world 5.5 64.0 1.5 yaw 0.0 pitch 0.0\n"
				+ "[Server] Steve stands at world 6.5 64.0 1.5 yaw 0.0 pitch 0.0\n"));
	}

	@Test
	public void portalsAreSavedOnStopAndLoadedOnStart() throws Exception {
		// mine lies in nether, a world the server has not loaded: it stays in the file as it is.
		final String corner = "{World: nether, X: 5.0, Y: 64.0, Z: 1.0}";
		this.write("portals.yml", "Portals: {mine: {PortalType: REGULAR, Loc1: " + corner + ", Loc2: " + corner + "}}\n");
		// The first server makes gate and hub and gives gate a destination with fractional
		// coordinates and a negative pitch; run stops it, saving them.
		this.run(GATE + "left 9 64 9\n/portal create hub server\nmove 10.5 64 -3.25 90.5 -12.5\n/portal setdest gate");
		// A second server on the same folder lists both portals, and stepping into gate's block 5
		// 64 1 moves Steve to the saved destination with every value kept.
		final String out = this.run("/portal list\nmove 5.5 64 1.5");
		assertTrue(out.contains("§5gate §dType » §5REGULAR\n") && out.contains("§5hub §dType » §5SERVER\n"));
		assertTrue(out.endsWith("[Server] Steve stands at world 10.5 64.0 -3.25 yaw 90.5 pitch -12.5\n"));
		assertTrue(this.read("portals.yml").matches("(?s).*mine:.*Loc1:\\s+World: nether.*Loc2:\\s+World: nether.*"));
		// The settings copied by the first start are current, so the second start does not move
		// them aside.
		assertFalse(this.data("settings.properties.outdated#0").exists());
	}
}
