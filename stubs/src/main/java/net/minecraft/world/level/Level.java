// Stand-in for Minecraft (not its code): a flat world (grass at y=63 over dirt and stone) with a block map of
// the changes; setting a block sends shape updates to its neighbours, as the game does.
package net.minecraft.world.level;

import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    private final Map<BlockPos, BlockState> changes;
    private final boolean clientSide;
    public long gameTime;

    public Level(Map<BlockPos, BlockState> changes, boolean clientSide) {
        this.changes = changes;
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public int getMinBuildHeight() {
        return -64;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < -64 || pos.getY() >= 320;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = changes.get(pos);
        if (state != null) return state;
        int y = pos.getY();
        Block block = y > 63 || y < -64 ? Blocks.AIR : y == 63 ? Blocks.GRASS_BLOCK : y >= 60 ? Blocks.DIRT : Blocks.STONE;
        return block.defaultBlockState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        BlockState old = getBlockState(pos);
        if (isOutsideBuildHeight(pos) || old == state) return false;
        changes.put(pos, state);
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            old.updateIndirectNeighbourShapes(this, pos, flags, recursionLeft - 1);
            for (Direction direction : Direction.values()) {
                BlockPos other = pos.relative(direction);
                BlockState updated = getBlockState(other).updateShape(direction.getOpposite(), state, this, other, pos);
                setBlock(other, updated, flags, recursionLeft - 1);
            }
            state.updateIndirectNeighbourShapes(this, pos, flags, recursionLeft - 1);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // isMoving is ignored and air is always placed; Minecraft adds the moving flag and leaves
        // a fluid's own block, such as water, in place.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only prints a line and plays nothing, and except is ignored; Minecraft plays the sound
        // to nearby players.
        Main.print("[sound] " + sound.name() + " " + pos);
    }
}
