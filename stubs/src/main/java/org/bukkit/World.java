// Stand-in for Bukkit (not its code): a world.
package org.bukkit;

import org.bukkit.block.Block;

public class World {
    public Block getBlockAt(int x, int y, int z) { return new Block(x, y, z); }
}
