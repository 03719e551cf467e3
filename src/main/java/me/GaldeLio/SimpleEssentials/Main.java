/*
 * Handles a plugin's in-game chat commands: game mode switching, flight toggling, spawning a
 * random tree where the player looks, and renaming the held item. Bukkit calls onCommand, which
 * rejects non-player senders and then matches the typed label case-insensitively against each
 * command in turn. Most commands act on the sender, or on an online player named in the first
 * argument, found through isPlayer and Bukkit.getPlayer. Replies use the two shared coloured
 * prefixes.
 */
package me.GaldeLio.SimpleEssentials;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor {
	
	/**
	 * The '&' codes are translated once, when the plugin object is built. The error prefix ends in
	 * red and the success prefix in green, so any text appended after either takes that colour.
	 */
	String chatPrefixError = ChatColor.translateAlternateColorCodes('&', "&8[&6SE&8] &7>> &f: &c");
	String chatPrefixSuccess = ChatColor.translateAlternateColorCodes('&', "&8[&6SE&8] &7>> &f: &a");
	
	public void onEnable() {
		Bukkit.getLogger().info("Simple Essentials 1.0.0 has been enabled.");
	}
	
	public void onDisable() {
		Bukkit.getLogger().info("Simple Essentials 1.0.0 has been disabled.");
	}
		
	/**
	 * Matching uses the label the player typed, not cmd.getName(). The value returned follows
	 * Bukkit's rule: false makes the server also send the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Every branch needs a Player for its game mode, flight, target block or inventory.
		// Console and other senders get a plain message and true, so no usage text is sent.
		if (!(sender instanceof Player)) {
			sender.sendMessage("This is an in-game only plugin.");
			return true;
		}
		
		Player player = (Player) sender;
		
		// With no argument the sender changes mode; otherwise only args[0] is read and any further
		// arguments are ignored. "Already in this mode" returns false, which adds the usage text.
		// The unknown-name branch has no return, so it falls through the later label checks to the
		// final return false.
		if (label.equalsIgnoreCase("gmc")) {
			if (args.length == 0) {
				if (getGameMode(player) != GameMode.CREATIVE) {
					player.setGameMode(GameMode.CREATIVE);
					player.sendMessage(chatPrefixSuccess + "You have entered creative mode!");
					return true;
				}
				else {
					player.sendMessage(chatPrefixError + "You are already in creative mode!");
					return false;
				}
			}
			else if (isPlayer(args[0])) {
				// This repeats the lookup that isPlayer just did. The target's getName(), rather
				// than the typed argument, is used in both replies.
				Player argPlayer = Bukkit.getPlayer(args[0]);
				if (getGameMode(argPlayer) != GameMode.CREATIVE) {
					argPlayer.setGameMode(GameMode.CREATIVE);
					argPlayer.sendMessage(chatPrefixSuccess + player.getName() + " has put you in creative mode!");
					player.sendMessage(chatPrefixSuccess + argPlayer.getName() + " has entered creative mode!");
					return true;
				}
				else {
					player.sendMessage(chatPrefixError + argPlayer.getName() + " is already in creative mode!");
					return false;
				}
			}
			else {
				player.sendMessage(chatPrefixError + args[0] + " is not on your server!");
			}
		}
		if (label.equalsIgnoreCase("gms")) {
			if (args.length == 0) {
				if (getGameMode(player) != GameMode.SURVIVAL) {
					player.setGameMode(GameMode.SURVIVAL);
					player.sendMessage(chatPrefixSuccess + "You have entered survival mode!");
					return true;
				}
				else {
					player.sendMessage(chatPrefixError + "You are already in survival mode!");
					return false;
				}
			}
			else if (isPlayer(args[0])) {
				Player argPlayer = Bukkit.getPlayer(args[0]);
				if (getGameMode(argPlayer) != GameMode.SURVIVAL) {
					argPlayer.setGameMode(GameMode.SURVIVAL);
					argPlayer.sendMessage(chatPrefixSuccess + player.getName() + " has put you in survival mode!");
					player.sendMessage(chatPrefixSuccess + argPlayer.getName() + " has entered survival mode!");
					return true;
				}
				else {
					player.sendMessage(chatPrefixError + argPlayer.getName() + " is already in survival mode!");
					return false;
				}
			}
			else {
				player.sendMessage(chatPrefixError + args[0] + " is not on your server!");
			}
		}
		if (label.equalsIgnoreCase("gma")) {
			if (args.length == 0) {
				if (getGameMode(player) != GameMode.ADVENTURE) {
					player.setGameMode(GameMode.ADVENTURE);
					player.sendMessage(chatPrefixSuccess + "You have entered adventure mode!");
					return true;
				}
				else {
					player.sendMessage(chatPrefixError + "You are already in adventure mode!");
					return false;
				}
			}
			else if (isPlayer(args[0])) {
				Player argPlayer = Bukkit.getPlayer(args[0]);
				if (getGameMode(argPlayer) != GameMode.ADVENTURE) {
					argPlayer.setGameMode(GameMode.ADVENTURE);
					argPlayer.sendMessage(chatPrefixSuccess + player.getName() + " has put you in adventure mode!");
					player.sendMessage(chatPrefixSuccess + argPlayer.getName() + " has entered adventure mode!");
					return true;
				}
				else {
					player.sendMessage(chatPrefixError + argPlayer.getName() + " is already in adventure mode!");
					return false;
				}
			}
			else {
				player.sendMessage(chatPrefixError + args[0] + " is not on your server!");
			}
		}
		if (label.equalsIgnoreCase("gmsp")) {
			if (args.length == 0) {
				if (getGameMode(player) != GameMode.SPECTATOR) {
					player.setGameMode(GameMode.SPECTATOR);
					player.sendMessage(chatPrefixSuccess + "You have entered spectator mode!");
					return true;
				}
				else {
					player.sendMessage(chatPrefixError + "You are already in spectator mode!");
					return false;
				}
			}
			else if (isPlayer(args[0])) {
				Player argPlayer = Bukkit.getPlayer(args[0]);
				if (getGameMode(argPlayer) != GameMode.SPECTATOR) {
					argPlayer.setGameMode(GameMode.SPECTATOR);
					argPlayer.sendMessage(chatPrefixSuccess + player.getName() + " has put you in spectator mode!");
					player.sendMessage(chatPrefixSuccess + argPlayer.getName() + " has entered spectator mode!");
					return true;
				}
				else {
					player.sendMessage(chatPrefixError + argPlayer.getName() + " is already in spectator mode!");
					return false;
				}
			}
			else {
				player.sendMessage(chatPrefixError + args[0] + " is not on your server!");
			}
		}
		if (label.equalsIgnoreCase("tree")) {
			// A null set means only air is treated as see-through, and the reach is 100 blocks.
			// The targeted block becomes dirt so the tree is planted on ground.
			Block targetBlock = player.getTargetBlock(null, 100);
			Location spawnLocation = targetBlock.getLocation();
			targetBlock.getLocation().getBlock().setType(Material.DIRT);
			Random random = new Random();
			// Each TreeType constant is equally likely. For example, nextInt returning 0 picks the
			// first constant.
			TreeType treeType = TreeType.values()[random.nextInt(TreeType.values().length)];
			// add() changes spawnLocation itself, moving it one block up onto the dirt. The
			// boolean from generateTree is not checked, so the success message is sent whether or
			// not a tree grew.
			player.getWorld().generateTree(spawnLocation.add(0, 1, 0), treeType);
			player.sendMessage(chatPrefixSuccess + "A new tree has been created.");
			return true;
		}
		if (label.equalsIgnoreCase("fly")) {
			// Flight permission is flipped both for the sender and for a named target, and both
			// people are told the new state.
			if (args.length == 0) {
				if (player.getAllowFlight()) {
					player.setAllowFlight(false);
					player.sendMessage(chatPrefixSuccess + "You can no longer fly!");
				}
				else {
					player.setAllowFlight(true);
					player.sendMessage(chatPrefixSuccess + "You can now fly!");
				}
				return true;
			}
			else {
				if (isPlayer(args[0])) {
					Player argPlayer = Bukkit.getPlayer(args[0]);
					if (argPlayer.getAllowFlight()) {
						argPlayer.setAllowFlight(false);
						argPlayer.sendMessage(chatPrefixSuccess + "You can no longer fly!");
						player.sendMessage(chatPrefixSuccess + argPlayer.getName() + " can no longer fly!");
					}
					else {
						argPlayer.setAllowFlight(true);
						argPlayer.sendMessage(chatPrefixSuccess + "You can now fly!");
						player.sendMessage(chatPrefixSuccess + argPlayer.getName() + " can now fly!");
					}
					return true;
				}
				else {
					// Unlike the game-mode commands, an unknown name here returns true, so no
					// usage text follows.
					player.sendMessage(chatPrefixError + args[0] + " is not on your server!");
					return true;
				}
			}
		}
		if (label.equalsIgnoreCase("rename")) {
			ItemStack istack = player.getInventory().getItemInMainHand();
			// An empty main hand shows up as an AIR stack.
			if (istack.getType() == Material.AIR) {
				player.sendMessage(chatPrefixError + "Please hold an item.");
				return true;
			}

			// The meta is edited on its own and only takes effect once it is written back with
			// setItemMeta below.
			ItemMeta itemMeta = player.getInventory().getItemInMainHand().getItemMeta();
			if (args.length != 0) {
				// All arguments are joined with single spaces, so multi-word names work; repeated
				// spaces in the typed name collapse to one.
				// '&' codes are converted to section-sign colour codes, e.g. "&cSword" shows as a
				// red "Sword".
				String itemName = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
				itemMeta.setDisplayName(itemName);
				istack.setItemMeta(itemMeta);
				player.sendMessage(chatPrefixSuccess + "Your main hand item has been renamed to " + itemName);
				return true;
			}
			// Reached only when /rename is given no arguments.
			player.sendMessage(chatPrefixError + "Incorrect command usage: /rename <name> (Supports color codes)");
			return true;
		}
		// Reached for labels that match none of the commands, and by the game-mode commands'
		// unknown-name fall-through.
		return false;
	}
	
	/**
	 * A thin wrapper used by the four game-mode comparisons.
	 */
	public GameMode getGameMode(Player player) {
		return player.getGameMode();
	}
	
	/**
	 * Returns true only when Bukkit.getPlayer finds an online player for the given name.
	 */
	public boolean isPlayer(String playerName) {
		return Bukkit.getPlayer(playerName) != null;
	}
}
