/*
 * Server-side handlers for the road tool. Each public entry point except setMoveOffset first runs
 * canUse, and most also need the tool in hand, before touching the per-player marker list that
 * MarkerManager keeps by UUID. After every successful marker change the handlers resend the list
 * with MarkerSyncPacket, play a sound and show an action-bar message. use sends a click to one of
 * three paths, depending on whether the crosshair is on a marker, on nothing, or on a block, with
 * sneaking and an ongoing move changing the outcome. buildRoad turns the tool's stored config and
 * the markers into a road, keeps the replaced states for undo and empties the list.
 */
package com.bravelix.roadsmod.tool;

import com.bravelix.roadsmod.network.MarkerSyncPacket;
import com.bravelix.roadsmod.network.ModPackets;
import com.bravelix.roadsmod.permission.ModPermissions;
import com.bravelix.roadsmod.registry.ModBlocks;
import com.bravelix.roadsmod.road.MarkerManager;
import com.bravelix.roadsmod.road.Markers;
import com.bravelix.roadsmod.road.RoadGenerator;
import com.bravelix.roadsmod.road.RoadUndoManager;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class RoadToolActions {
    /**
     * Compared as a squared distance to the block centre in inReach, while picks reach 256, so
     * targets between 150 and 256 blocks away are found but then refused with the too_far message.
     */
    public static final double MAX_REACH = 150.0;
    /**
     * setMoveOffset clamps into [-64, 64], so 100 becomes 64 and -80 becomes -64.
     */
    public static final int MAX_MOVE_OFFSET = 64;

    private RoadToolActions() {}

    /**
     * Returns false only when no road tool is held; once the tool is held the result is true even
     * when canUse refuses and no menu opens.
     */
    public static boolean onSwapHands(ServerPlayer player) {
        ItemStack stack = RoadTool.held(player);
        if (stack == null) return false;
        if (!canUse(player)) return true;

        RoadToolSettings.open(player, stack);
        return true;
    }

    /**
     * Checks run in order and stop at the first failure, so a survival player without the client
     * mod sees only the creative_only message.
     */
    public static boolean canUse(ServerPlayer player) {
        if (!player.isCreative()) {
            player.displayClientMessage(Texts.tr(player, "message.roads.creative_only"), true);
            return false;
        } else if (!ModPackets.clientHasRoadTools(player)) {
            player.displayClientMessage(Texts.tr(player, "message.roads.client_missing"), true);
            return false;
        } else if (!ModPermissions.hasPermission(player, ModPermissions.ROAD_TOOL)) {
            player.displayClientMessage(Texts.tr(player, "message.roads.no_permission"), true);
            return false;
        }
        return true;
    }

    /**
     * During a move the marker being moved is removed, whatever the player looks at and with no
     * reach check; otherwise the marker under the crosshair is chosen.
     */
    public static void removeMarker(ServerPlayer player) {
        if (RoadTool.held(player) == null) return;
        if (!canUse(player)) return;

        List<BlockPos> current = MarkerManager.getMarkers(player.getUUID());
        MarkerManager.MovingState moving = MarkerManager.getMovingState(player.getUUID());

        BlockPos pos;
        if (moving != null) {
            pos = moving.oldPos();
        } else {
            // A negative index means no marker is targeted, and nothing happens.
            int index = Markers.pick(player, current, 256.0, player.pick(256.0, 1.0F, false));
            if (index < 0) return;
            pos = current.get(index);
            if (!inReach(player, pos)) return;
        }

        // Sync, sound and message follow only when the removal actually happened.
        if (!MarkerManager.removeMarker(player.getUUID(), pos)) return;

        MarkerSyncPacket.sendTo(player);
        player.level().playSound(null, pos, SoundEvents.WOOD_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
        player.displayClientMessage(
                Texts.tr(
                        player,
                        "message.roads.marker_removed",
                        MarkerManager.getMarkerCount(player.getUUID())
                ),
                true
        );
    }

    public static void clearMarkers(ServerPlayer player) {
        if (RoadTool.held(player) == null) return;
        if (!canUse(player)) return;

        // The count is read before clearing so the message can report how many were removed; with
        // zero markers there is no sound or message.
        int count = MarkerManager.getMarkerCount(player.getUUID());
        if (count == 0) return;

        MarkerManager.clearMarkers(player.getUUID());
        MarkerSyncPacket.sendTo(player);
        player.level().playSound(null, player.blockPosition(), SoundEvents.WOOD_BREAK, SoundSource.BLOCKS, 1.0F, 0.8F);
        player.displayClientMessage(
                Texts.tr(player, "message.roads.markers_cleared", count),
                true
        );
    }

    /**
     * Neither the held tool nor canUse is checked here; only the range is enforced.
     */
    public static void setMoveOffset(ServerPlayer player, int offset) {
        MarkerManager.setMoveOffset(player.getUUID(), Math.max(-MAX_MOVE_OFFSET, Math.min(MAX_MOVE_OFFSET, offset)));
    }

    public static void use(ServerPlayer player, ItemStack stack) {
        Level level = player.level();
        if (!canUse(player)) return;

        // One ray result serves both the marker pick and the block fallback, so a marker in view
        // wins over the block behind it.
        HitResult hitResult = player.pick(256.0, 1.0F, false);
        List<BlockPos> current = MarkerManager.getMarkers(player.getUUID());

        int markerIndex = Markers.pick(player, current, 256.0, hitResult);
        if (markerIndex >= 0) {
            useOnMarker(level, player, markerIndex, current.get(markerIndex));
            return;
        }

        // Looking at air or an entity can only cancel a move, and only while sneaking.
        if (hitResult.getType() != HitResult.Type.BLOCK) {
            if (player.isShiftKeyDown() && MarkerManager.isMoving(player.getUUID())) {
                MarkerManager.cancelMoving(player.getUUID());
                MarkerSyncPacket.sendTo(player);
                player.displayClientMessage(Texts.tr(player, "message.roads.move_cancelled"), true);
            }
            return;
        }

        var blockHit = (BlockHitResult) hitResult;
        BlockPos hitPos = blockHit.getBlockPos();
        // Reach is checked before the sneak branch, so even cancelling a move by clicking a far
        // block is refused.
        if (!inReach(player, hitPos)) return;

        if (player.isShiftKeyDown()) {
            if (MarkerManager.isMoving(player.getUUID())) {
                MarkerManager.cancelMoving(player.getUUID());
                MarkerSyncPacket.sendTo(player);
                player.displayClientMessage(Texts.tr(player, "message.roads.move_cancelled"), true);
            } else {
                insertMarkerBetween(level, player, blockHit);
            }
            return;
        }

        // During a move the stored offset lifts the target: with offset 3 and a target at y=64 the
        // marker lands at y=67. The position only has to be open when the offset is 0.
        BlockPos markerPos = Markers.target(level, blockHit);
        if (MarkerManager.isMoving(player.getUUID())) {
            int dy = MarkerManager.getMoveOffset(player.getUUID());
            markerPos = markerPos.above(dy);
            if (canPlaceMarker(level, player, markerPos, dy == 0)) {
                int movingIndex = MarkerManager.getMovingState(player.getUUID()).index();
                MarkerManager.finishMoving(player.getUUID(), markerPos);
                MarkerSyncPacket.sendTo(player);
                level.playSound(null, markerPos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
                // The message shows the moved marker's 1-based position in the list.
                player.displayClientMessage(
                        Texts.tr(player, "message.roads.marker_moved", movingIndex + 1),
                        true
                );
            } else {
                player.displayClientMessage(Texts.tr(player, "message.roads.cannot_place_here"), true);
            }
            return;
        }

        // Placing a new marker needs an open spot without another marker; a refusal here shows no
        // message.
        if (canPlaceMarker(level, player, markerPos, true)) {
            MarkerManager.addMarker(player.getUUID(), markerPos);
            MarkerSyncPacket.sendTo(player);
            level.playSound(null, markerPos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
            player.displayClientMessage(
                    Texts.tr(player, "message.roads.marker_placed", MarkerManager.getMarkerCount(player.getUUID())),
                    true
            );
        }
    }

    /**
     * Clicking a marker while no move is in progress starts moving it. During a move, sneaking
     * cancels, clicking the moving marker itself drops it at its own position plus the offset, and
     * clicking any other marker is refused.
     */
    private static void useOnMarker(Level level, ServerPlayer player, int index, BlockPos pos) {
        if (!inReach(player, pos)) return;

        if (MarkerManager.isMoving(player.getUUID())) {
            if (player.isShiftKeyDown()) {
                MarkerManager.cancelMoving(player.getUUID());
                MarkerSyncPacket.sendTo(player);
                player.displayClientMessage(Texts.tr(player, "message.roads.move_cancelled"), true);
                return;
            }

            int movingIndex = MarkerManager.getMovingState(player.getUUID()).index();
            if (index == movingIndex) {
                int dy = MarkerManager.getMoveOffset(player.getUUID());
                BlockPos target = pos.above(dy);
                // With offset 0 the target is the marker's current spot, so it is accepted without
                // checks; with an offset the target only has to be in build height and free of
                // other markers, not open.
                if (dy == 0 || canPlaceMarker(level, player, target, false)) {
                    MarkerManager.finishMoving(player.getUUID(), target);
                    MarkerSyncPacket.sendTo(player);
                    level.playSound(null, target, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
                    player.displayClientMessage(
                            Texts.tr(player, "message.roads.marker_moved", movingIndex + 1),
                            true
                    );
                } else {
                    player.displayClientMessage(Texts.tr(player, "message.roads.cannot_place_here"), true);
                }
            } else {
                player.displayClientMessage(Texts.tr(player, "message.roads.cannot_place_here"), true);
            }
            return;
        }

        MarkerManager.startMoving(player.getUUID(), index, pos);
        MarkerSyncPacket.sendTo(player);
        level.playSound(null, pos, SoundEvents.WOOD_HIT, SoundSource.BLOCKS, 1.0F, 1.2F);
        player.displayClientMessage(
                Texts.tr(player, "message.roads.marker_moving", index + 1),
                true
        );
    }

    public static void buildRoad(ServerPlayer player, ItemStack tool) {
        if (!canUse(player)) return;

        generateRoadFromMarkers(player.level(), player, tool);
    }

    private static boolean inReach(ServerPlayer player, BlockPos pos) {
        // Squared distances avoid a square root: the limit is 150 * 150 = 22500.
        double distSq = player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
        if (distSq > MAX_REACH * MAX_REACH) {
            player.displayClientMessage(Texts.tr(player, "message.roads.too_far"), true);
            return false;
        }
        return true;
    }

    /**
     * Fails outside build height and, when asked, on a spot that is not open. A spot holding a
     * marker is accepted only when that marker is the one being moved, so it can be dropped back
     * where it was.
     */
    private static boolean canPlaceMarker(Level level, ServerPlayer player, BlockPos pos, boolean requireOpen) {
        if (level.isOutsideBuildHeight(pos)) return false;
        if (requireOpen && !Markers.isOpen(level, pos)) return false;

        int existing = MarkerManager.getMarkerIndex(player.getUUID(), pos);
        if (existing < 0) return true;

        MarkerManager.MovingState moving = MarkerManager.getMovingState(player.getUUID());
        return moving != null && moving.index() == existing;
    }

    private static void generateRoadFromMarkers(Level level, ServerPlayer player, ItemStack stack) {
        List<BlockPos> markers = MarkerManager.getMarkers(player.getUUID());
        if (markers.size() < 2) {
            player.displayClientMessage(Texts.tr(player, "message.roads.need_more_markers"), true);
            return;
        }

        CompoundTag tag = RoadTool.config(stack);
        // A missing key means stone. A name that cannot be resolved falls back to asphalt.
        String blockTypeStr = tag.contains("RoadBlockType") ? tag.getString("RoadBlockType") : "minecraft:stone";
        int width = RoadToolSettingsMenu.storedWidth(tag);

        Block material = resolveBlock(blockTypeStr);
        if (material == null) material = ModBlocks.ASPHALT.get();

        String fillTypeStr = tag.contains("RoadFillBlockType") ? tag.getString("RoadFillBlockType") : "";
        // An empty or missing fill name gives a null fill material.
        Block fillMaterial = fillTypeStr.isEmpty() ? null : resolveBlock(fillTypeStr);

        // One slot per unit of width. List entries past the width are ignored, and blank or
        // unresolvable names leave null: with width 5 and 7 stored names, only the first 5 are
        // read.
        Block[] upperLayerBlocks = new Block[width];
        if (tag.contains("UpperLayers", Tag.TAG_LIST)) {
            ListTag upperList = tag.getList("UpperLayers", Tag.TAG_STRING);
            for (int i = 0; i < Math.min(upperList.size(), width); i++) {
                String upperStr = upperList.getString(i);
                if (!upperStr.isEmpty()) upperLayerBlocks[i] = resolveBlock(upperStr);
            }
        }

        Map<BlockPos, BlockState> oldStates = RoadGenerator.generateRoad(
                level,
                markers,
                material,
                width,
                upperLayerBlocks,
                fillMaterial
        );

        // The replaced states are saved for undo before the markers are cleared and the empty list
        // is synced.
        RoadUndoManager.saveSnapshot(player.getUUID(), oldStates);
        MarkerManager.clearMarkers(player.getUUID());
        MarkerSyncPacket.sendTo(player);

        player.displayClientMessage(
                Texts.tr(player, "message.roads.road_generated"),
                true
        );
        level.playSound(null, player.blockPosition(), SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    /**
     * Needs at least two markers to insert between. MarkerManager.findInsertIndex chooses the
     * slot, and the message shows the new 1-based index and the new total.
     */
    private static void insertMarkerBetween(Level level, ServerPlayer player, BlockHitResult blockHit) {
        List<BlockPos> markers = MarkerManager.getMarkers(player.getUUID());
        if (markers.size() < 2) {
            player.displayClientMessage(Texts.tr(player, "message.roads.need_more_markers"), true);
            return;
        }

        BlockPos markerPos = Markers.target(level, blockHit);
        if (!canPlaceMarker(level, player, markerPos, true)) {
            player.displayClientMessage(Texts.tr(player, "message.roads.cannot_place_here"), true);
            return;
        }

        int index = MarkerManager.findInsertIndex(markers, markerPos);
        MarkerManager.insertMarker(player.getUUID(), index, markerPos);
        MarkerSyncPacket.sendTo(player);
        level.playSound(null, markerPos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.2F);
        player.displayClientMessage(
                Texts.tr(player, "message.roads.marker_inserted", index + 1, MarkerManager.getMarkerCount(player.getUUID())),
                true
        );
    }

    /**
     * Blank or unparsable names give null. The block registry is tried first; it returns air for
     * unknown ids, so air counts as not found, and the item registry is tried next. If that id is
     * a BlockItem, its block is used; otherwise null.
     */
    private static Block resolveBlock(String name) {
        if (name == null || name.isEmpty()) return null;
        ResourceLocation rl = ResourceLocation.tryParse(name);
        if (rl == null) return null;

        Block block = BuiltInRegistries.BLOCK.get(rl);
        if (block != null && block != Blocks.AIR) return block;

        Item item = BuiltInRegistries.ITEM.get(rl);
        return item instanceof BlockItem blockItem ? blockItem.getBlock() : null;
    }
}
