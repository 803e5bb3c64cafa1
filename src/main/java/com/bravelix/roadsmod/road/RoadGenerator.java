package com.bravelix.roadsmod.road;

import com.bravelix.roadsmod.block.GuardrailBlock;
import com.bravelix.roadsmod.block.LayeredBlock;
import com.bravelix.roadsmod.block.RoadLineBlock;
import com.bravelix.roadsmod.registry.ModBlocks;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Generates road surfaces by placing LayeredBlock states at the surface of
 * each (x,z) column, with the layer count derived from the fractional surface Y.
 * The upper-layer block for a lane is only placed on columns of that lane.
 * Stores old block states so the operation can be undone.
 */
public class RoadGenerator {

    /** Half of one layer height (1/16 = 0.0625, half = 0.03125). */
    private static final double HALF_LAYER = 0.03125;

    /**
     * Generates the road between waypoints with no upper layer.
     */
    public static Map<BlockPos, BlockState> generateRoad(Level level, List<BlockPos> waypoints,
                                                          Block material, int width) {
        // null for both upper layer and fill, so the gap below the road is cleared.
        return generateRoad(level, waypoints, material, width, null, null);
    }

    /**
     * Generates the road between waypoints with optional upper-layer blocks.
     */
    public static Map<BlockPos, BlockState> generateRoad(Level level, List<BlockPos> waypoints,
                                                          Block material, int width,
                                                          Block[] upperLayerBlocks) {
        // A null fill clears the gap below the road instead of filling it.
        return generateRoad(level, waypoints, material, width, upperLayerBlocks, null);
    }

    /**
     * Generates the road between waypoints with optional upper-layer blocks
     * and optional fill material for the space below the road.
     *
     * <p>If {@code fillMaterial} is non-null, the positions in the column
     * between the ground top and the road base are set to that material;
     * if it is null, those positions are cleared instead.</p>
     */
    public static Map<BlockPos, BlockState> generateRoad(Level level, List<BlockPos> waypoints,
                                                          Block material, int width,
                                                          Block[] upperLayerBlocks,
                                                          Block fillMaterial) {
        // A road needs two waypoints. Otherwise nothing is changed and the undo map is empty.
        if (waypoints.size() < 2) {
            return Collections.emptyMap();
        }

        Map<Long, RoadShapeCalculator.Column> columns =
            RoadShapeCalculator.computeColumns(waypoints, width,
                pos -> Markers.surfaceY(level, pos));

        Set<BlockPos> touchedPositions = new HashSet<>();
        Map<BlockPos, BlockState> oldStates = new LinkedHashMap<>();

        for (RoadShapeCalculator.Column column : columns.values()) {
            int ix = column.x();
            int iz = column.z();
            double surfaceY = column.surfaceY();

            placeRoadColumn(level, ix, surfaceY, iz, material, fillMaterial, touchedPositions, oldStates);

            int laneIdx = column.lane();

            // A null array, a negative or out-of-range lane, or a null entry all mean no upper
            // block for this column.
            if (upperLayerBlocks != null
                    && laneIdx >= 0 && laneIdx < upperLayerBlocks.length
                    && upperLayerBlocks[laneIdx] != null) {
                // Runs after placeRoadColumn, because its support lookup depends on the surface
                // this column just received.
                placeUpperLayerBlock(level, ix, surfaceY, iz,
                    upperLayerBlocks[laneIdx], touchedPositions, oldStates);
            }
        }

        // Maps each changed position to its original state, in first-touch order, for undo.
        return oldStates;
    }

    /**
     * Places a single road column with layer rounding and gap fill.
     *
     * <p>Finds the ground top first; if the ground is at or above the road,
     * the column is carved down instead. Otherwise places the road surface,
     * fills or clears the gap down to the ground, and removes up to 5
     * non-air blocks directly above the road surface.</p>
     */
    private static void placeRoadColumn(Level level, int bx, double surfaceY, int bz,
                                         Block material, Block fillMaterial,
                                         Set<BlockPos> touchedPositions,
                                         Map<BlockPos, BlockState> oldStates) {
        // Find where ground terrain surface is for this column
        int groundTopY = findGroundTopY(level, bx, bz, (int) Math.ceil(surfaceY) + 5);

        // The ground top is an int and is compared against the fractional road height.
        if (groundTopY >= surfaceY) {
            // Ground is at or above the road — just carve it down
            carveAndPlace(level, bx, surfaceY, bz, groundTopY, material, touchedPositions, oldStates);
            return;
        }

        // Compute surface block position and layer
        double frac = surfaceY - Math.floor(surfaceY);
        int surfaceBlockY;
        int layer;

        // The fraction is snapped to a layer boundary. Within half a layer above a whole Y, the
        // road ends flush at that Y, so the full block goes one below. For example, 64.02 becomes
        // a full block at 63 with its top at 64. 64.98 becomes a full block at 64, and 64.5
        // becomes 8 layers at 64.
        if (frac < HALF_LAYER) {
            surfaceBlockY = (int) Math.floor(surfaceY) - 1;
            layer = 16;
        } else if (frac > 1.0 - HALF_LAYER) {
            surfaceBlockY = (int) Math.floor(surfaceY);
            layer = 16;
        } else {
            surfaceBlockY = (int) Math.floor(surfaceY);
            layer = (int) Math.round(frac * 16.0);
            // frac lies within [0.03125, 0.96875], so frac*16 rounds to between 1 and 16. The
            // clamp keeps the layer count inside the LayeredBlock range.
            layer = Math.max(1, Math.min(layer, 16));
        }

        BlockPos surfacePos = new BlockPos(bx, surfaceBlockY, bz);
        // putIfAbsent keeps the first state seen, so undo restores the world from before this
        // call, not an intermediate placement.
        oldStates.putIfAbsent(surfacePos, level.getBlockState(surfacePos));
        level.setBlock(surfacePos, createLayeredState(material, layer), Block.UPDATE_ALL);
        touchedPositions.add(surfacePos);

        int fillTopY = surfaceBlockY;
        // A partial top layer gets a full block beneath it, but only where that cell is above the
        // ground. The fill then stops below this base.
        if (layer < 16) {
            int roadBaseY = surfaceBlockY - 1;
            if (roadBaseY >= groundTopY) {
                BlockPos roadBasePos = new BlockPos(bx, roadBaseY, bz);
                if (!touchedPositions.contains(roadBasePos)) {
                    oldStates.putIfAbsent(roadBasePos, level.getBlockState(roadBasePos));
                    level.setBlock(roadBasePos, createLayeredState(material, 16), Block.UPDATE_ALL);
                    touchedPositions.add(roadBasePos);
                }
            }
            fillTopY = surfaceBlockY - 1;
        }

        // Fill gaps from ground surface up to the bottom of the road stack,
        // or clear them when no fill material is given.
        for (int y = groundTopY; y < fillTopY; y++) {
            BlockPos fillPos = new BlockPos(bx, y, bz);
            // Skip cells this call already placed, such as the road base, so they are not
            // overwritten.
            if (!touchedPositions.contains(fillPos)) {
                // Always save the original state so undo can restore it.
                oldStates.putIfAbsent(fillPos, level.getBlockState(fillPos));
                if (fillMaterial != null) {
                    // Fill with material at full height
                    BlockState fillState = fillMaterial instanceof LayeredBlock
                        ? createLayeredState(fillMaterial, 16)
                        : fillMaterial.defaultBlockState();
                    level.setBlock(fillPos, fillState, Block.UPDATE_ALL);
                } else {
                    // No fill material: clear the gap by removing blocks.
                    // Undo will restore from oldStates if needed.
                    level.removeBlock(fillPos, false);
                }
                touchedPositions.add(fillPos);
            }
        }

        // Remove up to 5 non-air blocks directly above the road surface,
        // stopping at the first air or already placed block
        for (int dy = 1; dy <= 5; dy++) {
            BlockPos above = surfacePos.above(dy);
            // Stopping at placed cells keeps this loop from removing anything this call put down.
            if (touchedPositions.contains(above)) {
                break;
            }
            BlockState aboveState = level.getBlockState(above);
            if (aboveState.isAir()) {
                break;
            }
            oldStates.putIfAbsent(above, aboveState);
            level.removeBlock(above, false);
        }
    }

    /**
     * Places the upper-layer block in the block position directly above the road surface.
     */
    private static void placeUpperLayerBlock(Level level, int bx, double surfaceY, int bz,
                                              Block upperBlock,
                                              Set<BlockPos> touchedPositions,
                                              Map<BlockPos, BlockState> oldStates) {
        double frac = surfaceY - Math.floor(surfaceY);
        int upperBlockY;

        // This must match the rounding in placeRoadColumn so the upper block sits right on top of
        // the surface block. For 64.02 the surface is at 63, so the upper block is at 64. For 64.5
        // or 64.98 the surface is at 64, so the upper block is at 65.
        if (frac < HALF_LAYER) {
            upperBlockY = (int) Math.floor(surfaceY);
        } else {
            upperBlockY = (int) Math.floor(surfaceY) + 1;
        }

        BlockPos upperPos = new BlockPos(bx, upperBlockY, bz);
        if (!touchedPositions.contains(upperPos)) {
            oldStates.putIfAbsent(upperPos, level.getBlockState(upperPos));
            BlockState upperState = upperBlock.defaultBlockState();

            if (upperBlock instanceof GuardrailBlock || upperBlock instanceof RoadLineBlock) {
                // This reads the block below after the road column was placed. Guardrails and road
                // lines therefore take the new road's layer count, or 0 if the block below isn't
                // layered.
                BlockPos belowPos = upperPos.below();
                BlockState belowState = level.getBlockState(belowPos);
                int supportLayers = 0;

                if (belowState.getBlock() instanceof LayeredBlock) {
                    supportLayers = belowState.getValue(LayeredBlock.LAYERS);
                }

                if (upperBlock instanceof GuardrailBlock) {
                    upperState = upperState.setValue(GuardrailBlock.SUPPORT_LAYERS, supportLayers);
                } else {
                    upperState = upperState.setValue(RoadLineBlock.SUPPORT_LAYERS, supportLayers);
                }
            }

            level.setBlock(upperPos, upperState, Block.UPDATE_ALL);
            touchedPositions.add(upperPos);
        }
    }

    /**
     * Simple carve-and-place for columns where ground is at or above surfaceY.
     */
    private static void carveAndPlace(Level level, int bx, double surfaceY, int bz,
                                       int groundTopY, Block material,
                                       Set<BlockPos> touchedPositions,
                                       Map<BlockPos, BlockState> oldStates) {
        double frac = surfaceY - Math.floor(surfaceY);
        int surfaceBlockY;
        int layer;

        if (frac < HALF_LAYER) {
            surfaceBlockY = (int) Math.floor(surfaceY) - 1;
            layer = 16;
        } else if (frac > 1.0 - HALF_LAYER) {
            surfaceBlockY = (int) Math.floor(surfaceY);
            layer = 16;
        } else {
            surfaceBlockY = (int) Math.floor(surfaceY);
            layer = (int) Math.round(frac * 16.0);
            layer = Math.max(1, Math.min(layer, 16));
        }

        BlockPos surfacePos = new BlockPos(bx, surfaceBlockY, bz);
        oldStates.putIfAbsent(surfacePos, level.getBlockState(surfacePos));
        level.setBlock(surfacePos, createLayeredState(material, layer), Block.UPDATE_ALL);
        touchedPositions.add(surfacePos);

        // Clear non-air blocks above the surface up to 3 blocks above the ground top
        for (int y = surfaceBlockY + 1; y < groundTopY + 3; y++) {
            BlockPos pos = new BlockPos(bx, y, bz);
            if (!touchedPositions.contains(pos)) {
                BlockState state = level.getBlockState(pos);
                if (!state.isAir()) {
                    oldStates.putIfAbsent(pos, state);
                    level.removeBlock(pos, false);
                }
            }
        }
    }

    /**
     * Finds the top of the ground by scanning downward from startSearchY for
     * the first block that is neither air nor replaceable. Returns the Y just
     * above it, or its own Y if it is a partial layered block. Returns the
     * minimum build height if nothing is found.
     */
    private static int findGroundTopY(Level level, int x, int z, int startSearchY) {
        // Walk down from just above the road area to find the ground
        for (int y = startSearchY; y >= level.getMinBuildHeight(); y--) {
            BlockState state = level.getBlockState(new BlockPos(x, y, z));
            if (!state.isAir() && !state.canBeReplaced()) {
                // Hit solid ground. The air gap is above, so return y + 1.
                // Boundary guard: if ground is a thin layered block (< 16 layers),
                // return y so the fill loop covers it.
                if (state.getBlock() instanceof LayeredBlock) {
                    int layers = state.getValue(LayeredBlock.LAYERS);
                    if (layers < 16) {
                        // A partial layered block counts as the gap's bottom, so the fill loop
                        // starting here replaces or clears it.
                        return y;
                    }
                }
                return y + 1;
            }
        }
        // No solid ground found within search range
        return level.getMinBuildHeight();
    }

    /**
     * Creates a LayeredBlock state at the specified layer level (1-16).
     * Falls back to ASPHALT if material is not a LayeredBlock.
     */
    private static BlockState createLayeredState(Block material, int layer) {
        if (material instanceof LayeredBlock) {
            return material.defaultBlockState().setValue(LayeredBlock.LAYERS, layer);
        }
        // A non-layered material yields an asphalt state with the same layer count.
        return ModBlocks.ASPHALT.get().defaultBlockState().setValue(LayeredBlock.LAYERS, layer);
    }
}
