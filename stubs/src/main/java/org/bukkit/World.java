// Stands in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

/** A flat world: stone below GROUND, air from there up. */
public class World {
	public static final int GROUND = 64;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	public final Map<Block, TreeType> trees = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z, y < GROUND ? Material.STONE : Material.AIR));
	}

	/**
	 * Always succeeds here, unlike Bukkit, which can return false.
	 */
	public boolean generateTree(Location location, TreeType type) {
		Block block = location.getBlock();
		trees.put(block, type);
		System.out.println("[world] " + type + " tree grown at " + block);
		return true;
	}
}
