// Stand-in for Bukkit (not its code): a block's state before a change.
package org.bukkit.block;

public class BlockState {}
