package com.bravelix.roadsmod.client;

import com.bravelix.roadsmod.block.LayeredBlock;
import com.bravelix.roadsmod.registry.ModItems;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.IItemDecorator;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;

/**
 * Badge on layered road items: small white steps with a shadow in the top-right corner of the slot.
 */
@EventBusSubscriber(modid = "roads", value = Dist.CLIENT)
public final class LayeredItemBadge {
    private static final int SHADOW = 0xFF3F3F3F;
    private static final int COLOR = 0xFFFFFFFF;

    /**
     * Steps of the badge as x0,y0,x1,y1 relative to the slot; the shadow is drawn one pixel down and right.
     */
    private static final int[][] STEPS = {
            {12, 3, 13, 4},
            {13, 2, 14, 4},
            {14, 1, 15, 4},
    };

    private static final IItemDecorator DECORATOR = LayeredItemBadge::render;

    private LayeredItemBadge() {}

    @SubscribeEvent
    public static void onRegisterItemDecorations(RegisterItemDecorationsEvent event) {
        ModItems.ITEMS.getEntries().forEach(entry -> {
            if (entry.get() instanceof BlockItem item && item.getBlock() instanceof LayeredBlock) {
                event.register(item, DECORATOR);
            }
        });
    }

    private static boolean render(GuiGraphics graphics, Font font, ItemStack stack, int x, int y) {
        graphics.pose().pushPose();
        // Draw above the item model.
        graphics.pose().translate(0.0F, 0.0F, 190.0F);
        // Shadows first, then the white steps on top.
        for (int[] s : STEPS) {
            graphics.fill(x + s[0] + 1, y + s[1] + 1, x + s[2] + 1, y + s[3] + 1, SHADOW);
        }
        for (int[] s : STEPS) {
            graphics.fill(x + s[0], y + s[1], x + s[2], y + s[3], COLOR);
        }
        graphics.pose().popPose();
        return false;
    }
}
