// Stand-in for Bukkit (not its code): a block position of a world.
package org.bukkit.block;

public record Block(int getX, int getY, int getZ) {
    public BlockState getState() { return new BlockState(); }
}
