// Stand-in for Minecraft (not its code): the vanilla items that are used.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
    public static final Item DIRT = register("dirt", new BlockItem(Blocks.DIRT, new Item.Properties()));
    public static final Item GRASS_BLOCK = register("grass_block", new BlockItem(Blocks.GRASS_BLOCK, new Item.Properties()));
    /**
     * The pane and anvil entries are plain items here, so using them on a block places nothing; in
     * Minecraft they are block items.
     */
    public static final Item BLACK_STAINED_GLASS_PANE = register("black_stained_glass_pane");
    public static final Item RED_STAINED_GLASS_PANE = register("red_stained_glass_pane");
    public static final Item LIME_STAINED_GLASS_PANE = register("lime_stained_glass_pane");
    public static final Item GRAY_STAINED_GLASS_PANE = register("gray_stained_glass_pane");
    public static final Item WHITE_STAINED_GLASS_PANE = register("white_stained_glass_pane");
    public static final Item PAPER = register("paper");
    public static final Item ANVIL = register("anvil");

    private static Item register(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.parse(name), item);
    }
}
