package com.bravelix.roadsmod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A road block of 1 to 16 layers, each 1/16 of a block high; a full block by default.
 */
public class LayeredBlock extends Block {
    public static final IntegerProperty LAYERS = IntegerProperty.create("layers", 1, 16);

    public LayeredBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(LAYERS, 16));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LAYERS);
    }
}
