// Stand-in for Bukkit (not its code): an item stack.
package org.bukkit.inventory;

public class ItemStack {}
