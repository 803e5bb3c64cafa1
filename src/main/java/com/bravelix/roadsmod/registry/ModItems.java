/*
 * Registers the mod's items under the roads namespace. There are two tool items limited to one per
 * stack and fifteen block items, each wrapping a block from ModBlocks with default properties.
 * Each supplier runs only during item registration, which comes after block registration, so every
 * ModBlocks holder already has its block when these suppliers call get().
 */
package com.bravelix.roadsmod.registry;

import com.bravelix.roadsmod.item.LayerToolItem;
import com.bravelix.roadsmod.item.RoadToolItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * Each register call's first argument becomes the item's ID in the roads namespace, and saved
     * item stacks refer to that ID, so changing one changes the saved ID.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "roads");

    /**
     * stacksTo(1) keeps every tool in its own stack.
     */
    public static final DeferredHolder<Item, Item> LAYER_TOOL = ITEMS.register(
            "layer_tool",
            () -> new LayerToolItem(new Item.Properties().stacksTo(1))
    );

    public static final DeferredHolder<Item, Item> ROAD_TOOL = ITEMS.register(
            "road_tool",
            () -> new RoadToolItem(new Item.Properties().stacksTo(1))
    );

    /**
     * ModBlocks holders are read inside the supplier rather than at class load, because the blocks
     * are not registered while these fields are being initialised.
     */
    public static final DeferredHolder<Item, Item> ROAD_LINE_ITEM = ITEMS.register("road_line",
            () -> new BlockItem(ModBlocks.ROAD_LINE.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> ROAD_LINE_YELLOW_ITEM = ITEMS.register("road_line_yellow",
            () -> new BlockItem(ModBlocks.ROAD_LINE_YELLOW.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> GUARDRAIL_ITEM = ITEMS.register("guardrail",
            () -> new BlockItem(ModBlocks.GUARDRAIL.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> ASPHALT_ITEM = ITEMS.register("asphalt",
            () -> new BlockItem(ModBlocks.ASPHALT.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> ASPHALT_WORN_ITEM = ITEMS.register("asphalt_worn",
            () -> new BlockItem(ModBlocks.ASPHALT_WORN.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> ASPHALT_DAMAGED_ITEM = ITEMS.register("asphalt_damaged",
            () -> new BlockItem(ModBlocks.ASPHALT_DAMAGED.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> DIRT_BLOCK_ITEM = ITEMS.register("dirt_block",
            () -> new BlockItem(ModBlocks.DIRT_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> MUD_BLOCK_ITEM = ITEMS.register("mud_block",
            () -> new BlockItem(ModBlocks.MUD_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> SAND_BLOCK_ITEM = ITEMS.register("sand_block",
            () -> new BlockItem(ModBlocks.SAND_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> SNOW_BLOCK_ITEM = ITEMS.register("snow_block",
            () -> new BlockItem(ModBlocks.SNOW_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> GRASS_BLOCK_ITEM = ITEMS.register("grass_block",
            () -> new BlockItem(ModBlocks.GRASS_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> GRAVEL_BLOCK_ITEM = ITEMS.register("gravel_block",
            () -> new BlockItem(ModBlocks.GRAVEL_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> STONE_BLOCK_ITEM = ITEMS.register("stone_block",
            () -> new BlockItem(ModBlocks.STONE_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> COARSE_DIRT_BLOCK_ITEM = ITEMS.register("coarse_dirt_block",
            () -> new BlockItem(ModBlocks.COARSE_DIRT_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> PODZOL_BLOCK_ITEM = ITEMS.register("podzol_block",
            () -> new BlockItem(ModBlocks.PODZOL_BLOCK.get(), new Item.Properties()));
}
