/*
 * Geometry helpers for marker placement and selection. target chooses the cell a click marks, and
 * surfaceY and box give a marker's thin upright hitbox resting on top of any partial layer. pick
 * casts the player's view ray against every marker box and returns the index of the nearest hit,
 * or -1. A partly filled LayeredBlock counts as open, so a marker can sit inside it.
 */
package com.bravelix.roadsmod.road;

import com.bravelix.roadsmod.block.LayeredBlock;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class Markers {

    /**
     * The box spans 0.3125 to 0.6875 in x and z, a centred column 0.375 blocks wide.
     */
    private static final double MIN = 0.3125;
    private static final double MAX = 0.6875;

    private Markers() {}

    public static BlockPos target(BlockGetter level, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        // Clicking the top face of a partly filled layered block marks that block itself; any
        // other hit marks the neighbouring cell on the clicked face.
        if (hit.getDirection() == Direction.UP && partialLayers(level.getBlockState(pos)) > 0) {
            return pos;
        }
        return pos.relative(hit.getDirection());
    }

    public static boolean isOpen(BlockGetter level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.isAir() || state.canBeReplaced() || partialLayers(state) > 0;
    }

    public static double surfaceY(BlockGetter level, BlockPos pos) {
        int layers = partialLayers(level.getBlockState(pos));
        // For example, 4 layers at y=10 give 10.25, while a full or non-layered block gives the
        // block's base y.
        return pos.getY() + layers / 16.0;
    }

    // Layer count of a partially filled layered block; full blocks and other blocks give 0.
    private static int partialLayers(BlockState state) {
        if (!(state.getBlock() instanceof LayeredBlock)) {
            return 0;
        }
        int layers = state.getValue(LayeredBlock.LAYERS);
        return layers < 16 ? layers : 0;
    }

    public static AABB box(BlockGetter level, BlockPos pos) {
        double y = surfaceY(level, pos);
        return new AABB(pos.getX() + MIN, y, pos.getZ() + MIN, pos.getX() + MAX, y + 1, pos.getZ() + MAX);
    }

    public static int pick(Player player, List<BlockPos> markers, double reach, @Nullable HitResult blockHit) {
        if (markers.isEmpty()) {
            return -1;
        }
        Vec3 from = player.getEyePosition(1.0F);
        Vec3 to = from.add(player.getViewVector(1.0F).scale(reach));
        // A block hit ends the ray at the hit point, so markers behind that block cannot be
        // picked.
        if (blockHit != null && blockHit.getType() == HitResult.Type.BLOCK) {
            to = blockHit.getLocation();
        }
        int best = -1;
        double bestDistSq = Double.MAX_VALUE;
        for (int i = 0; i < markers.size(); i++) {
            Optional<Vec3> hit = box(player.level(), markers.get(i)).clip(from, to);
            if (hit.isPresent()) {
                double d = hit.get().distanceToSqr(from);
                // The nearest entry point along the ray wins, and a tie keeps the lower index.
                if (d < bestDistSq) {
                    bestDistSq = d;
                    best = i;
                }
            }
        }
        return best;
    }

    public static void clearPlayer(ServerPlayer player) {
        // Drops the player's markers and any move in progress, keyed by the player's UUID.
        MarkerManager.clearMarkers(player.getUUID());
    }
}
