// Stand-in for Bukkit (not its code): a player's hands.
package org.bukkit.inventory;

public class PlayerInventory {
    public ItemStack getItemInMainHand() { return new ItemStack(); }

    public ItemStack getItemInOffHand() { return new ItemStack(); }
}
