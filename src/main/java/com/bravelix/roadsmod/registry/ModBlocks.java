/*
 * Declares the mod's blocks in one deferred register under the roads namespace: three
 * UpperLayerBlock kinds (two road lines and a guardrail) and twelve LayeredBlock surfaces made by
 * the layered helper. Each entry is a supplier, so the block object is built only when the
 * register fires on the mod bus, and the holders resolve after that. All of them use default
 * BlockBehaviour properties.
 */
package com.bravelix.roadsmod.registry;

import com.bravelix.roadsmod.block.GuardrailBlock;
import com.bravelix.roadsmod.block.LayeredBlock;
import com.bravelix.roadsmod.block.RoadLineBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    /**
     * Must be registered on the mod bus before the registry events fire, as the RoadsMod
     * constructor does.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "roads");

    /**
     * Both road-line entries use the same class and properties; here they differ only in registry
     * name.
     */
    public static final DeferredHolder<Block, Block> ROAD_LINE = BLOCKS.register("road_line",
            () -> new RoadLineBlock(BlockBehaviour.Properties.of()));

    public static final DeferredHolder<Block, Block> ROAD_LINE_YELLOW = BLOCKS.register("road_line_yellow",
            () -> new RoadLineBlock(BlockBehaviour.Properties.of()));

    public static final DeferredHolder<Block, Block> GUARDRAIL = BLOCKS.register("guardrail",
            () -> new GuardrailBlock(BlockBehaviour.Properties.of()));

    public static final DeferredHolder<Block, Block> ASPHALT = layered("asphalt");
    public static final DeferredHolder<Block, Block> ASPHALT_WORN = layered("asphalt_worn");
    public static final DeferredHolder<Block, Block> ASPHALT_DAMAGED = layered("asphalt_damaged");
    public static final DeferredHolder<Block, Block> DIRT_BLOCK = layered("dirt_block");
    public static final DeferredHolder<Block, Block> MUD_BLOCK = layered("mud_block");
    public static final DeferredHolder<Block, Block> SAND_BLOCK = layered("sand_block");
    public static final DeferredHolder<Block, Block> SNOW_BLOCK = layered("snow_block");
    public static final DeferredHolder<Block, Block> GRASS_BLOCK = layered("grass_block");
    public static final DeferredHolder<Block, Block> GRAVEL_BLOCK = layered("gravel_block");
    public static final DeferredHolder<Block, Block> STONE_BLOCK = layered("stone_block");
    public static final DeferredHolder<Block, Block> COARSE_DIRT_BLOCK = layered("coarse_dirt_block");
    public static final DeferredHolder<Block, Block> PODZOL_BLOCK = layered("podzol_block");

    /**
     * Each call registers a new full-height LayeredBlock supplier. Names must be unique within the
     * register, because a duplicate name makes registration throw.
     */
    private static DeferredHolder<Block, Block> layered(String name) {
        return BLOCKS.register(name, () -> new LayeredBlock(BlockBehaviour.Properties.of()));
    }
}
