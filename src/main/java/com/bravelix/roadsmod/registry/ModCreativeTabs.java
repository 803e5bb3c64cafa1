/*
 * Registers one creative-mode tab under the roads namespace through a deferred register. The tab
 * is built only when the creative tab registry fires. Its icon is a stack of
 * ModItems.ASPHALT_ITEM, and its contents are all seventeen items from ModItems in a fixed order.
 */
package com.bravelix.roadsmod.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {

    /**
     * Nothing here exists until TABS is attached to the mod event bus and the registry event
     * fires; until then ROADS_TAB has no value.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "roads");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ROADS_TAB =
            TABS.register("roads_tab", () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.ASPHALT_ITEM.get()))
                    .title(Component.translatable("itemGroup.roads.roads_tab"))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.LAYER_TOOL.get());
                        output.accept(ModItems.ROAD_TOOL.get());
                        output.accept(ModItems.ROAD_LINE_ITEM.get());
                        output.accept(ModItems.ROAD_LINE_YELLOW_ITEM.get());
                        output.accept(ModItems.GUARDRAIL_ITEM.get());
                        output.accept(ModItems.ASPHALT_ITEM.get());
                        output.accept(ModItems.ASPHALT_WORN_ITEM.get());
                        output.accept(ModItems.ASPHALT_DAMAGED_ITEM.get());
                        output.accept(ModItems.DIRT_BLOCK_ITEM.get());
                        output.accept(ModItems.MUD_BLOCK_ITEM.get());
                        output.accept(ModItems.SAND_BLOCK_ITEM.get());
                        output.accept(ModItems.SNOW_BLOCK_ITEM.get());
                        output.accept(ModItems.GRASS_BLOCK_ITEM.get());
                        output.accept(ModItems.GRAVEL_BLOCK_ITEM.get());
                        output.accept(ModItems.STONE_BLOCK_ITEM.get());
                        output.accept(ModItems.COARSE_DIRT_BLOCK_ITEM.get());
                        output.accept(ModItems.PODZOL_BLOCK_ITEM.get());
                    }).build());
}
