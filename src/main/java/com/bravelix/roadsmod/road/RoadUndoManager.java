/*
 * Keeps at most one block-state snapshot per player UUID in a static map. Saving replaces any
 * earlier snapshot, and consuming returns it and removes it so an undo runs once. consumeSnapshot
 * yields null when nothing is stored.
 */
package com.bravelix.roadsmod.road;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stores undo snapshots of block states, one snapshot per player.
 */
public final class RoadUndoManager {

    private static final Map<UUID, Map<BlockPos, BlockState>> UNDO_SNAPSHOTS = new HashMap<>();

    private RoadUndoManager() {}

    public static void saveSnapshot(UUID playerId, Map<BlockPos, BlockState> snapshot) {
        UNDO_SNAPSHOTS.put(playerId, snapshot);
    }

    public static boolean hasSnapshot(UUID playerId) {
        return UNDO_SNAPSHOTS.containsKey(playerId);
    }

    public static Map<BlockPos, BlockState> consumeSnapshot(UUID playerId) {
        return UNDO_SNAPSHOTS.remove(playerId);
    }

    public static void clearSnapshot(UUID playerId) {
        UNDO_SNAPSHOTS.remove(playerId);
    }
}
