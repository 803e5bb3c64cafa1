// Stand-in for Bukkit (not its code): a player.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;

public class Player {
    private final World world = new World();
    private final PlayerInventory inventory = new PlayerInventory();

    public World getWorld() { return world; }

    public PlayerInventory getInventory() { return inventory; }
}
