// Stand-in for Minecraft (not its code): where a block item places: the clicked block if replaceable, else beside it.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.getPlayer(), context.getHand(), context.hitResult);
    }

    @Override
    public BlockPos getClickedPos() {
        BlockPos hit = hitResult.getBlockPos();
        return getLevel().getBlockState(hit).canBeReplaced() ? hit : hit.relative(hitResult.getDirection());
    }
}
