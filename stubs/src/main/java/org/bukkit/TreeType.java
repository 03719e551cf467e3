// Stands in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum TreeType {
	TREE, BIG_TREE, BIRCH, REDWOOD, JUNGLE
}
