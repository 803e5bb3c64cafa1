// Stand-in for Minecraft (not its code): the block behaviour that blocks override.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;

public abstract class BlockBehaviour {
    /** The state this block takes after a neighbour changed. */
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState,
                                     LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    /** Updates blocks that are not direct neighbours, after this state was set or removed. */
    protected void updateIndirectNeighbourShapes(BlockState state, LevelAccessor level, BlockPos pos, int flags,
                                                 int recursionLeft) {
    }

    public static class Properties {
        public static Properties of() {
            return new Properties();
        }
    }
}
