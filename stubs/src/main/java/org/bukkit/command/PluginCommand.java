// Stand-in for the Bukkit 1.8 API, not the real one: only the members that BanMGR calls.
package org.bukkit.command;

/**
 * A command from plugin.yml, run by the executor that the plugin sets.
 */
public final class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return success;
	}
}
