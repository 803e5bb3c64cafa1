/*
 * Gates block changes behind Bukkit's protection plugins. Each public check answers true unless
 * the Bukkit API class was found at class initialisation, and only then calls the nested class
 * that builds and fires Bukkit's own event. A player Bukkit cannot find by UUID is let through.
 * The event is fired synchronously, and its cancelled flag after all listeners have run is the
 * answer.
 */
package com.bravelix.roadsmod.compat;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * On Bukkit hybrid servers, asks the protection plugins before a block is changed, by firing Bukkit's
 * own block events: only what no plugin cancelled is allowed. Without Bukkit everything is allowed.
 */
public final class BukkitProtection {
    private static final boolean BUKKIT_PRESENT = isBukkitPresent();

    private BukkitProtection() {}

    public static boolean canBreak(ServerPlayer player, BlockPos pos) {
        // The short-circuit keeps BukkitEvents unloaded, so its Bukkit references are never
        // resolved where the API is absent.
        return !BUKKIT_PRESENT || BukkitEvents.canBreak(player, pos);
    }

    public static boolean canPlace(ServerPlayer player, BlockPos pos, BlockPos against, InteractionHand hand) {
        return !BUKKIT_PRESENT || BukkitEvents.canPlace(player, pos, against, hand);
    }

    private static boolean isBukkitPresent() {
        try {
            // Passing false for initialize only looks the class up, without running Bukkit's
            // static initialisers.
            Class.forName("org.bukkit.Bukkit", false, BukkitProtection.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Every Bukkit reference stays here, so it is loaded only where the Bukkit API is. */
    private static final class BukkitEvents {
        static boolean canBreak(ServerPlayer player, BlockPos pos) {
            Player bukkitPlayer = Bukkit.getPlayer(player.getUUID());
            // With no Bukkit player for this UUID nothing can be asked, so the break is allowed.
            if (bukkitPlayer == null) {
                return true;
            }
            BlockBreakEvent event = new BlockBreakEvent(blockAt(bukkitPlayer, pos), bukkitPlayer);
            Bukkit.getPluginManager().callEvent(event);
            return !event.isCancelled();
        }

        static boolean canPlace(ServerPlayer player, BlockPos pos, BlockPos against, InteractionHand hand) {
            Player bukkitPlayer = Bukkit.getPlayer(player.getUUID());
            if (bukkitPlayer == null) {
                return true;
            }
            Block block = blockAt(bukkitPlayer, pos);
            boolean mainHand = hand == InteractionHand.MAIN_HAND;
            // The replaced state is read before any change. canBuild is true, so only a listener
            // that cancels can refuse, and the item and slot follow the hand that was used.
            BlockPlaceEvent event = new BlockPlaceEvent(block, block.getState(), blockAt(bukkitPlayer, against),
                    mainHand ? bukkitPlayer.getInventory().getItemInMainHand() : bukkitPlayer.getInventory().getItemInOffHand(),
                    bukkitPlayer, true, mainHand ? EquipmentSlot.HAND : EquipmentSlot.OFF_HAND);
            Bukkit.getPluginManager().callEvent(event);
            return !event.isCancelled();
        }

        private static Block blockAt(Player player, BlockPos pos) {
            return player.getWorld().getBlockAt(pos.getX(), pos.getY(), pos.getZ());
        }
    }
}
