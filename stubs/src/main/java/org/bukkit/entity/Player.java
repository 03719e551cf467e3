// Stands in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final World world;
	private final double[] eye, look;
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;

	/** eye: where the player's eyes are; look: one block's step along the line of sight. */
	public Player(String name, World world, double[] eye, double[] look) {
		this.name = name;
		this.world = world;
		this.eye = eye;
		this.look = look;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public World getWorld() {
		return world;
	}

	/** The first block in sight that is not air (null set) or not in the set, else the last one reached. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location at = new Location(world, eye[0], eye[1], eye[2]);
		Block block = at.getBlock();
		// This steps a whole look vector at a time and can skip blocks the line crosses, unlike
		// Bukkit, which visits each one.
		for (int i = 0; i < maxDistance && (transparent == null ? block.getType() == Material.AIR : transparent.contains(block.getType())); i++) {
			block = at.add(look[0], look[1], look[2]).getBlock();
		}
		return block;
	}
}
