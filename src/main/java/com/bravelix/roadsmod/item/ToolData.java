package com.bravelix.roadsmod.item;

import java.util.function.Consumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * The wand's settings, kept in its custom data component.
 */
public final class ToolData {
    private ToolData() {}

    /** A copy of the stack's custom data; empty when it has none. */
    public static CompoundTag read(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    /** Changes the stack's custom data in place. */
    public static void update(ItemStack stack, Consumer<CompoundTag> updater) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, updater);
    }

    /** The stack as NBT; an empty stack gives an empty tag. */
    public static CompoundTag saveStack(ItemStack stack, HolderLookup.Provider registries) {
        return stack.isEmpty() ? new CompoundTag() : (CompoundTag) stack.save(registries);
    }

    /** The stack saved by {@link #saveStack}; an empty tag gives the empty stack. */
    public static ItemStack loadStack(CompoundTag tag, HolderLookup.Provider registries) {
        return ItemStack.parseOptional(registries, tag);
    }
}
