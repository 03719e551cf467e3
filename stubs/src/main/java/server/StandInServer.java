// Stands in for a Minecraft server, which can't be had here: loads a plugin jar and runs typed commands.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	private final World world = new World();
	private final Map<String, Command> commands = new HashMap<>();
	private final CommandSender console = message -> System.out.println("[console] " + message);
	private final JavaPlugin plugin;

	/** Reads plugin.yml through the loader, creates its main class and enables it; no one is online yet. */
	@SuppressWarnings("unchecked")
	public StandInServer(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
		Bukkit.players.clear();
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** Runs "<player> /<label> [args]" as that player, who joins if new, or as the console. */
	public void dispatch(String line) {
		String[] words = line.trim().split(" +");
		CommandSender sender = words[0].equals("console") ? console : Bukkit.players.computeIfAbsent(words[0].toLowerCase(), name -> join(words[0]));
		String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		}
		else if (!((CommandExecutor) plugin).onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", label));
		}
	}

	/** A new player on the ground, looking ahead and down, with an item in hand. */
	private Player join(String name) {
		Player player = new Player(name, world, new double[] { 0.5, World.GROUND + 1.62, 0.5 }, new double[] { 0.8, -0.6, 0 });
		player.getInventory().setItemInMainHand(new ItemStack(Material.DIRT));
		return player;
	}

	/** Loads the plugin jar named by the first argument, runs each line of standard input, then disables it. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				server.dispatch(line);
			}
		}
		server.plugin.onDisable();
	}
}
