package com.bravelix.roadsmod.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A block that stands on the layered road (guardrail, road line). It keeps the layer count of the
 * layered block below it ({@link #SUPPORT_LAYERS}, 0 for none) and connects to blocks of its own
 * kind beside it, level or one block up or down.
 */
public abstract class UpperLayerBlock extends Block {
    public static final IntegerProperty SUPPORT_LAYERS = IntegerProperty.create("support_layers", 0, 16);
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty WEST = BooleanProperty.create("west");

    protected UpperLayerBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(SUPPORT_LAYERS, 0)
                .setValue(NORTH, false).setValue(SOUTH, false).setValue(EAST, false).setValue(WEST, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SUPPORT_LAYERS, NORTH, SOUTH, EAST, WEST);
    }

    /** Whether a block of the same kind stands beside pos in that direction, level or one up or down. */
    public boolean connectsInDirection(BlockGetter level, BlockPos pos, Direction direction) {
        BlockPos side = pos.relative(direction);
        return level.getBlockState(side).is(this)
                || level.getBlockState(side.above()).is(this)
                || level.getBlockState(side.below()).is(this);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return withSurroundings(defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState,
                                     LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return withSurroundings(state, level, pos);
    }

    /** Blocks of the same kind one up or down beside this one are no direct neighbours: refresh them too. */
    @Override
    protected void updateIndirectNeighbourShapes(BlockState state, LevelAccessor level, BlockPos pos, int flags,
                                                 int recursionLeft) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos side = pos.relative(direction);
            for (BlockPos other : List.of(side.above(), side.below())) {
                BlockState otherState = level.getBlockState(other);
                if (otherState.is(this)) {
                    level.setBlock(other, withSurroundings(otherState, level, other), flags, recursionLeft);
                }
            }
        }
    }

    private BlockState withSurroundings(BlockState state, BlockGetter level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        int support = below.getBlock() instanceof LayeredBlock ? below.getValue(LayeredBlock.LAYERS) : 0;
        return state.setValue(SUPPORT_LAYERS, support)
                .setValue(NORTH, connectsInDirection(level, pos, Direction.NORTH))
                .setValue(SOUTH, connectsInDirection(level, pos, Direction.SOUTH))
                .setValue(EAST, connectsInDirection(level, pos, Direction.EAST))
                .setValue(WEST, connectsInDirection(level, pos, Direction.WEST));
    }
}
