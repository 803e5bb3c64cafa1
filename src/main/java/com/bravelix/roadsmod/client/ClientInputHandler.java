package com.bravelix.roadsmod.client;

import com.bravelix.roadsmod.client.preview.ClientRoadPreview;
import com.bravelix.roadsmod.network.MoveHeightPacket;
import com.bravelix.roadsmod.network.RemoveMarkerPacket;
import com.bravelix.roadsmod.tool.RoadTool;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;

@EventBusSubscriber(modid = "roads", value = Dist.CLIENT)
public class ClientInputHandler {

    /** Window in which a second Shift + left-click confirms a "clear everything". */
    private static final long CLEAR_CONFIRM_MS = 3000L;

    private static long clearArmedUntil = 0L;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.getConnection() == null) {
            return;
        }
        // Only re-enable the attack once the button is really released, so a held button fires once.
        if (!mc.options.keyAttack.isDown()) {
            attackUsed = false;
        }
        while (ModKeyMappings.TOGGLE_PREVIEW.consumeClick()) {
            boolean nowEnabled = ClientRoadPreview.toggle();
            mc.player.displayClientMessage(Component.translatable(nowEnabled
                    ? "message.roads.preview_on" : "message.roads.preview_off"), true);
        }
    }

    /** Reset at tick start once the attack button is actually released. */
    private static boolean attackUsed = false;

    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack()) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || RoadTool.held(mc.player) == null) {
            return;
        }
        if (ClientRoadPreview.getMarkers().isEmpty()) {
            return; // let the event through untouched so vanilla mining is exact
        }
        // Shift clears the whole chain; otherwise a marker has to be aimed at or being moved.
        boolean clear = mc.player.isShiftKeyDown();
        if (!clear && ClientRoadPreview.getMovingIndex() < 0 && ClientRoadPreview.getAimedMarkerIndex() < 0) {
            return;
        }
        event.setCanceled(true); // the block behind is not touched
        if (attackUsed) {
            return; // already handled for this press — a held button must not repeat-fire
        }
        attackUsed = true;

        if (clear) {
            long now = Util.getMillis();
            if (now >= clearArmedUntil) {
                clearArmedUntil = now + CLEAR_CONFIRM_MS;
                mc.player.displayClientMessage(
                        Component.translatable("message.roads.clear_confirm", ClientRoadPreview.getMarkers().size()), true);
                return;
            }
            clearArmedUntil = 0L;
        }
        event.setSwingHand(true);
        ClientNetwork.sendToServer(new RemoveMarkerPacket(clear));
    }

    /** Whether a second Shift + left-click now would clear the whole chain (used by the HUD). */
    public static boolean isClearArmed() {
        return Util.getMillis() < clearArmedUntil;
    }

    /**
     * While a marker can be moved in height, the scroll wheel raises or lowers it by one per notch and
     * sends the new offset to the server. The event is cancelled so the hotbar selection does not change.
     */
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen != null || !ClientRoadPreview.canAdjustMoveHeight()) {
            return; // scrolling in an open menu keeps working
        }
        double delta = event.getScrollDeltaY();
        if (delta == 0.0) {
            return;
        }
        event.setCanceled(true);
        int offset = ClientRoadPreview.adjustMoveOffset(delta > 0 ? 1 : -1);
        ClientNetwork.sendToServer(new MoveHeightPacket(offset));
        if (mc.player != null) {
            mc.player.displayClientMessage(
                    Component.translatable("message.roads.move_height", (offset > 0 ? "+" : "") + offset), true);
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientRoadPreview.clear();
    }

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        ClientRoadPreview.clear();
    }
}
