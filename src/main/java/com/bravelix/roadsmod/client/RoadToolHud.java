/*
 * Draws a key-help panel as a GUI layer stacked above the hotbar whenever the player holds the
 * road wand and no screen is open. Each frame the rows are rebuilt from live client state: the
 * preview's moving and aimed marker indices, the marker list and the clear-armed flag. Two columns
 * are then sized to their widest entries and anchored to the bottom-right corner. Each row is a
 * two-element array of key label and description.
 */
package com.bravelix.roadsmod.client;

import com.bravelix.roadsmod.client.preview.ClientRoadPreview;
import com.bravelix.roadsmod.tool.RoadTool;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Compact help in the lower right while the wand is held: a small dark panel with one line per
 * input of the active mode, the key on the left followed by what it does. Outside creative mode
 * it only shows that the wand is creative-only.
 */
@EventBusSubscriber(modid = "roads", value = Dist.CLIENT)
public final class RoadToolHud {
    /**
     * ARGB value: alpha 0x80 gives a half-transparent black panel.
     */
    private static final int BACKGROUND = 0x80000000;
    private static final int KEY_COLOR = 0xFFFFFF55;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private RoadToolHud() {
    }

    @SubscribeEvent
    public static void onRegisterLayers(RegisterGuiLayersEvent event) {
        // Registered above the hotbar so the panel is drawn over it.
        event.registerAbove(VanillaGuiLayers.HOTBAR, ResourceLocation.fromNamespaceAndPath("roads", "road_tool_help"), (graphics, deltaTracker) -> {
            render(graphics, graphics.guiWidth(), graphics.guiHeight());
        });
    }

    private static void render(GuiGraphics graphics, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.getInstance();
        // Nothing is drawn with no player, with the GUI hidden, or while any screen is open.
        if (mc.player == null || mc.options.hideGui || mc.screen != null) {
            return;
        }
        // A null result from the held-wand lookup hides the panel.
        if (RoadTool.held(mc.player) == null) {
            return;
        }
        List<Component[]> lines = lines(mc);
        Font font = mc.font;
        int keyWidth = 0;
        int textWidth = 0;
        for (Component[] line : lines) {
            // Each column takes its widest entry, so every description starts at the same x.
            keyWidth = Math.max(keyWidth, font.width(line[0]));
            textWidth = Math.max(textWidth, font.width(line[1]));
        }
        int pad = 3;
        int gap = 6;
        int lineHeight = font.lineHeight + 1;
        int boxWidth = pad + keyWidth + gap + textWidth + pad;
        // The -1 drops the spacing pixel after the last row; with a font line height of 9 (row 10)
        // and 3 rows, height is 3+30-1+3 = 35.
        int boxHeight = pad + lines.size() * lineHeight - 1 + pad;
        // A 4-pixel margin from the right and bottom edges; for example, key width 40 and text
        // width 60 give a box width of 3+40+6+60+3 = 112, so x = screenWidth - 116.
        int x = screenWidth - boxWidth - 4;
        int y = screenHeight - boxHeight - 4;
        graphics.fill(x, y, x + boxWidth, y + boxHeight, BACKGROUND);
        int ty = y + pad;
        for (Component[] line : lines) {
            graphics.drawString(font, line[0], x + pad, ty, KEY_COLOR, false);
            graphics.drawString(font, line[1], x + pad + keyWidth + gap, ty, TEXT_COLOR, false);
            ty += lineHeight;
        }
    }

    /**
     * Creative mode: mouse bindings of the current mode plus swap and preview-toggle rows;
     * otherwise a single creative-only hint.
     */
    private static List<Component[]> lines(Minecraft mc) {
        List<Component[]> lines = new ArrayList<>();
        // The empty key gives a key column of width 0, so the hint starts at pad + gap.
        if (mc.player == null || !mc.player.isCreative()) {
            lines.add(line(Component.empty(), Component.translatable("message.roads.creative_only")));
            return lines;
        }
        Component right = Component.translatable("hud.roads.right_click");
        Component shiftRight = Component.translatable("hud.roads.shift_right_click");
        Component left = Component.translatable("hud.roads.left_click");
        // A marker being moved takes precedence over an aimed marker, and both over the default
        // placement rows.
        if (ClientRoadPreview.getMovingIndex() >= 0) {
            int offset = ClientRoadPreview.getMoveOffset();
            lines.add(line(right, Component.translatable("hud.roads.put_here")));
            lines.add(line(Component.translatable("hud.roads.wheel"),
                    Component.translatable("hud.roads.raise_lower", (offset > 0 ? "+" : "") + offset)));
            lines.add(line(shiftRight, Component.translatable("hud.roads.cancel_move")));
            lines.add(line(left, Component.translatable("hud.roads.remove_moving")));
        } else if (ClientRoadPreview.getAimedMarkerIndex() >= 0) {
            lines.add(line(right, Component.translatable("hud.roads.pick_up")));
            lines.add(line(left, Component.translatable("hud.roads.remove")));
        } else {
            lines.add(line(right, Component.translatable("hud.roads.place_marker")));
            lines.add(line(shiftRight, Component.translatable("hud.roads.insert_marker")));
        }
        // The clear row appears only when markers exist, and its text changes once the clear
        // action is armed.
        if (!ClientRoadPreview.getMarkers().isEmpty()) {
            lines.add(line(Component.translatable("hud.roads.shift_left_click"),
                    Component.translatable(ClientInputHandler.isClearArmed() ? "hud.roads.clear_all_again" : "hud.roads.clear_all")));
        }
        // Key labels come from the current bindings, so rebinding them updates the panel.
        lines.add(line(mc.options.keySwapOffhand.getTranslatedKeyMessage(), Component.translatable("hud.roads.settings")));
        lines.add(line(ModKeyMappings.TOGGLE_PREVIEW.getTranslatedKeyMessage(), Component.translatable("hud.roads.preview")));
        return lines;
    }

    private static Component[] line(Component key, Component text) {
        return new Component[]{key, text};
    }
}
