package com.bravelix.roadsmod.client.preview;

import com.bravelix.roadsmod.road.Markers;
import com.bravelix.roadsmod.road.RoadShapeCalculator;
import com.bravelix.roadsmod.tool.RoadTool;
import com.bravelix.roadsmod.tool.RoadToolActions;
import com.bravelix.roadsmod.tool.RoadToolSettingsMenu;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * The client's copy of the wand's markers (kept up to date by MarkerSyncPacket), and the in-world
 * preview drawn while it is on and the wand is held: a box for each marker and the road that Build
 * would lay with the wand's width.
 */
@EventBusSubscriber(modid = "roads", value = Dist.CLIENT)
public final class ClientRoadPreview {
    /** Same reach as the server's marker pick in RoadToolActions. */
    private static final double REACH = 256.0;
    private static final double CULL_RADIUS = 128.0;
    private static final int MAX_COLUMNS = 4096;

    private static final float[] MARKER_COLOR = {1.0F, 1.0F, 1.0F};
    private static final float[] AIMED_COLOR = {1.0F, 1.0F, 0.0F};
    private static final float[] MOVING_COLOR = {0.0F, 1.0F, 0.0F};
    private static final float[] ROAD_COLOR = {0.0F, 0.6F, 1.0F};

    private static List<BlockPos> markers = List.of();
    private static int movingIndex = -1;
    private static int moveOffset = 0;
    private static boolean enabled = true;

    private ClientRoadPreview() {}

    public static void sync(List<BlockPos> newMarkers, int newMovingIndex, int newMoveOffset) {
        markers = List.copyOf(newMarkers);
        movingIndex = newMovingIndex;
        moveOffset = newMoveOffset;
    }

    public static void clear() {
        sync(List.of(), -1, 0);
    }

    /** Switches the preview on or off; returns whether it is now on. */
    public static boolean toggle() {
        enabled = !enabled;
        return enabled;
    }

    public static List<BlockPos> getMarkers() {
        return markers;
    }

    public static int getMovingIndex() {
        return movingIndex;
    }

    public static int getMoveOffset() {
        return moveOffset;
    }

    /** The marker under the crosshair, picked as the server picks it; -1 for none. */
    public static int getAimedMarkerIndex() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return -1;
        }
        return Markers.pick(mc.player, markers, REACH, mc.player.pick(REACH, 1.0F, false));
    }

    /** The wheel moves the marker in height while one is moving and the wand is held. */
    public static boolean canAdjustMoveHeight() {
        Minecraft mc = Minecraft.getInstance();
        return movingIndex >= 0 && mc.player != null && RoadTool.held(mc.player) != null;
    }

    /** Raises or lowers the moving marker's offset, within RoadToolActions.MAX_MOVE_OFFSET; returns the new one. */
    public static int adjustMoveOffset(int delta) {
        moveOffset = Math.max(-RoadToolActions.MAX_MOVE_OFFSET, Math.min(RoadToolActions.MAX_MOVE_OFFSET, moveOffset + delta));
        return moveOffset;
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.getInstance();
        if (!enabled || event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS
                || mc.player == null || mc.level == null || markers.isEmpty()) {
            return;
        }
        ItemStack tool = RoadTool.held(mc.player);
        if (tool == null) {
            return;
        }
        Level level = mc.level;
        Vec3 camera = event.getCamera().getPosition();
        PoseStack pose = event.getPoseStack();
        VertexConsumer lines = mc.renderBuffers().bufferSource().getBuffer(RenderType.lines());
        pose.pushPose();
        pose.translate(-camera.x, -camera.y, -camera.z);

        int aimed = getAimedMarkerIndex();
        for (int i = 0; i < markers.size(); i++) {
            float[] color = i == movingIndex ? MOVING_COLOR : i == aimed ? AIMED_COLOR : MARKER_COLOR;
            LevelRenderer.renderLineBox(pose, lines, Markers.box(level, markers.get(i)), color[0], color[1], color[2], 1.0F);
        }

        CompoundTag config = RoadTool.config(tool);
        int width = RoadToolSettingsMenu.storedWidth(config);
        for (RoadShapeCalculator.Column column : RoadShapeCalculator.computeColumns(markers, width,
                pos -> Markers.surfaceY(level, pos), camera.x, camera.z, CULL_RADIUS, MAX_COLUMNS).values()) {
            double y = RoadShapeCalculator.quantizeSurfaceTopY(column.surfaceY());
            AABB top = new AABB(column.x(), y, column.z(), column.x() + 1, y, column.z() + 1);
            LevelRenderer.renderLineBox(pose, lines, top, ROAD_COLOR[0], ROAD_COLOR[1], ROAD_COLOR[2], 1.0F);
        }
        pose.popPose();
    }
}
