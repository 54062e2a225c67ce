// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
// A command that a plug-in declares in its plugin.yml, run by the executor the plug-in sets.
package org.bukkit.command;

import java.util.List;

public class Command {

	private final String name;

	private final List<String> aliases;

	private final String usage;

	private CommandExecutor executor;

	public Command(final String name, final List<String> aliases, final String usage) {
		this.name = name;
		this.aliases = aliases;
		this.usage = usage;
	}

	public String getName() {
		return this.name;
	}

	/** Whether a typed command word names this command or one of its aliases. */
	public boolean isNamed(final String word) {
		return this.name.equalsIgnoreCase(word) || this.aliases.stream().anyMatch(word::equalsIgnoreCase);
	}

	public void setExecutor(final CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false, the sender gets the usage text: plugin.yml's, else /NAME. */
	public void execute(final CommandSender sender, final String label, final String[] args) {
		if (!this.executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(this.usage);
		}
	}
}
