// Stand-in for a Minecraft server (stubs/): not a real one. It loads the plug-in that plugin.yml names into one
// world, ticks its scheduler 20 times a second, and reads console lines: a command plugin.yml declares goes to
// the plug-in, "join <name> [op]" brings a player in, "stop" disables the plug-in and ends.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandinServer implements Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	public final World world = new World("world");
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private final PluginDescriptionFile description;
	public final JavaPlugin plugin;

	public StandinServer(File folder) throws Exception {
		Bukkit.setServer(this);
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		// The main class comes from this program's own class loader; a real server gives each
		// plug-in jar its own.
		plugin = (JavaPlugin) Class.forName(description.main).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(new File(folder, "plugins"), description.name));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String name = words[0].toLowerCase(Locale.ENGLISH);
		// Only commands named in plugin.yml are known here; a real server also has built-in
		// commands and other plug-ins' commands.
		if (!description.commands.contains(name)) {
			sender.sendMessage("Unknown command");
			return false;
		}
		return plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player join(String name, boolean op) {
		// Every player joins at 0, 64, 0, not at a saved position or the world spawn as on a real
		// server.
		Player player = new Player(name, op, new Location(world, 0, 64, 0));
		world.entities.add(player);
		System.out.println(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** One console line; false once the server has stopped (a closed console stops it too). */
	public boolean console(String line) {
		String[] words = line == null ? new String[] { "stop" } : line.trim().split(" ");
		if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		}
		try {
			if (words[0].equals("join") && words.length > 1) {
				join(words[1], words.length > 2 && words[2].equals("op"));
			} else {
				dispatchCommand(console, line.trim());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		final File folder = new File(args.length > 0 ? args[0] : ".");
		ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
		try {
			final StandinServer server = thread.submit(() -> new StandinServer(folder)).get();
			thread.scheduleAtFixedRate(server.scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			boolean running = true;
			while (running) {
				final String line = in.readLine();
				running = thread.submit(() -> server.console(line)).get();
			}
		} finally {
			thread.shutdownNow();
		}
	}
}
