/*
 * Static helpers that recognise the road tool item, find it in a player's hands and read its
 * stored settings through ToolData.
 */
package com.bravelix.roadsmod.tool;

import com.bravelix.roadsmod.item.ToolData;
import com.bravelix.roadsmod.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class RoadTool {
    private RoadTool() {}

    public static boolean isRoadTool(ItemStack stack) {
        return stack.is(ModItems.ROAD_TOOL.get());
    }

    /**
     * The player argument is unused, so the result depends only on the event's stack.
     */
    public static boolean isActive(Player player, ItemStack eventStack) {
        return isRoadTool(eventStack);
    }

    /**
     * The main hand is checked first, so when both hands hold the tool the main-hand stack is
     * returned. Returns null when neither hand does.
     */
    @Nullable
    public static ItemStack held(Player player) {
        ItemStack main = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (isRoadTool(main)) return main;

        ItemStack off = player.getItemInHand(InteractionHand.OFF_HAND);
        return isRoadTool(off) ? off : null;
    }

    public static CompoundTag config(ItemStack stack) {
        return ToolData.read(stack);
    }
}
