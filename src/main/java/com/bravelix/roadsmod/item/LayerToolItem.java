/*
 * Edits stacked layer blocks in place on the server, growing or shrinking them one layer at a
 * time, and keeps a guardrail or road line resting on top consistent with the stack. useOn picks a
 * branch from the clicked block and from sneaking, and it runs mayBreak or mayPlace before each
 * world change. When a full stack grows into the cell above, it spends one matching block item
 * through takeMaterial. When an upper block must follow the stack, moveUpperBlockTo rebuilds its
 * support and connection properties at the new spot, and updateUpperBlockSupport does the same
 * when only the count changes; both then call notifyUpperBlockNeighbors so nearby guardrails and
 * road lines recompute their connections.
 */
package com.bravelix.roadsmod.item;

import com.bravelix.roadsmod.block.GuardrailBlock;
import com.bravelix.roadsmod.block.LayeredBlock;
import com.bravelix.roadsmod.block.RoadLineBlock;
import com.bravelix.roadsmod.compat.BukkitProtection;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * 分层工具
 * 用于分层方块的堆叠和破坏操作，支持上层方块的特殊处理
 * 
 * <p>使用方式:</p>
 * <ul>
 *   <li>右键 (点击分层方块) - 破坏该层（只剩一层时直接 removeBlock）</li>
 *   <li>Shift+右键 (点击层别的面) - 增加一层</li>
 *   <li>右键 (点击层别的面) - 减少一层（直接破坏顶层）</li>
 *   <li>Shift+右键 (点击上层方块面) - 增加下方分层方块的层数</li>
 *   <li>右键 (点击上层方块面) - 减少下方分层方块的层数</li>
 * </ul>
 */
public class LayerToolItem extends Item {

    /**
     * The tool keeps no fields, so each use works only from the world and the use context.
     */
    public LayerToolItem(Properties properties) {
        super(properties);
    }

    /**
     * Adds two gray, translatable description lines under the item name; the text comes from the
     * language files under these keys.
     */
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context,
                                @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.translatable("item.roads.layer_tool.desc1").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.roads.layer_tool.desc2").withStyle(ChatFormatting.GRAY));
    }

    /**
     * Sneaking selects adding and a plain use selects removing, whether the click lands on a
     * layered block or on a guardrail or road line above one. It returns CONSUME after a change,
     * FAIL when protection denies the action, material is lacking or the target is neither kind,
     * and PASS when nothing applies.
     */
    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // A null player counts as not sneaking, so such a use always takes the removal branches.
        boolean sneaking = context.getPlayer() != null && context.getPlayer().isShiftKeyDown();

        // 客户端直接返回成功，由服务端处理
        if (level.isClientSide()) {
            // The client only reports success; every world change below runs on the server, which
            // then sends the new states to clients.
            return InteractionResult.SUCCESS;
        }

        Block block = state.getBlock();
        // Stays null when there is no player or it is not a server player, and mayBreak and
        // mayPlace then let the action through without a check.
        ServerPlayer serverPlayer = context.getPlayer() instanceof ServerPlayer sp ? sp : null;
        InteractionHand hand = context.getHand();

        // 点击的是分层方块
        if (block instanceof LayeredBlock) {
            // The code treats 16 as a full stack and 1 as the last layer before the block is
            // removed.
            int currentLayers = state.getValue(LayeredBlock.LAYERS);

            if (!sneaking) {
                // 右键: 破坏这层
                if (currentLayers > 1) {
                    // The check runs before any write, so a denied click leaves the world
                    // untouched.
                    if (!mayBreak(serverPlayer, pos)) {
                        return InteractionResult.FAIL;
                    }
                    level.setBlock(pos, state.setValue(LayeredBlock.LAYERS, currentLayers - 1), Block.UPDATE_ALL);
                    playSound(level, pos);
                    return InteractionResult.CONSUME;
                } else {
                    // 1层方块，移除整个方块
                    // 如果上方有可移动的上层方块，将其移到当前位置
                    BlockPos abovePos = pos.above();
                    BlockState aboveState = level.getBlockState(abovePos);

                    // Permission for the layered block is checked first; if a guardrail or road
                    // line sits above, breaking that cell must also be allowed because it gets
                    // moved.
                    if (!mayBreak(serverPlayer, pos)) {
                        return InteractionResult.FAIL;
                    }

                    // Example: a one-layer block at y with a guardrail at y+1. The guardrail cell
                    // is cleared, the layer block is removed, and the guardrail is rebuilt at y
                    // with SUPPORT_LAYERS read from y-1, which is 0 unless y-1 is a layered block.
                    if (isUpperLayerBlock(aboveState)) {
                        if (!mayBreak(serverPlayer, abovePos)) {
                            return InteractionResult.FAIL;
                        }

                        // 移除上方方块（用 AIR 填充原位置）
                        level.setBlock(abovePos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                        // The upper cell is emptied before the lower block is removed, so when the
                        // upper block is rebuilt at pos no stale copy is left above.
                        level.removeBlock(pos, false);

                        // 将上方方块移到破坏的位置
                        moveUpperBlockTo(level, pos, aboveState, abovePos);
                    } else {
                        level.removeBlock(pos, false);
                    }
                    playSound(level, pos);
                    return InteractionResult.CONSUME;
                }
            } else {
                // Shift+右键: 增加一层
                if (currentLayers < 16) {
                    // Below 16 layers, adding only needs place permission at the clicked cell and
                    // costs no material; only the full-stack case draws from the inventory.
                    if (!mayPlace(serverPlayer, pos, pos, hand)) {
                        return InteractionResult.FAIL;
                    }
                    int newLayers = currentLayers + 1;
                    level.setBlock(pos, state.setValue(LayeredBlock.LAYERS, newLayers), Block.UPDATE_CLIENTS);
                    // The new count is copied into the upper block's SUPPORT_LAYERS; for example,
                    // going from 3 to 4 layers sets a guardrail above to 4 and refreshes its
                    // neighbors.
                    updateUpperBlockSupport(level, pos, newLayers);
                    playSound(level, pos);
                    return InteractionResult.CONSUME;
                } else {
                    // 16层方块，尝试在上方放置新方块
                    BlockState layer1State = block.defaultBlockState().setValue(LayeredBlock.LAYERS, 1);
                    // At 16 layers the stack continues with a one-layer block of the same kind in
                    // the cell above, built from the default state so its other properties start
                    // at their defaults.
                    BlockPos abovePos = pos.above();
                    BlockState aboveState = level.getBlockState(abovePos);

                    if (aboveState.isAir()) {
                        // 上方是空的，直接放置
                        if (!mayPlace(serverPlayer, abovePos, pos, hand)) {
                            return InteractionResult.FAIL;
                        }
                        // Material is taken only after the permission check passes, so a refused
                        // placement costs no item.
                        if (!takeMaterial(context.getPlayer(), block)) {
                            return InteractionResult.FAIL;
                        }
                        level.setBlock(abovePos, layer1State, Block.UPDATE_ALL);
                        playSound(level, pos);
                        return InteractionResult.CONSUME;
                    } else if (isUpperLayerBlock(aboveState)) {
                        // 上方有护栏或反光条，尝试移动到上上方
                        BlockPos twoAbovePos = abovePos.above();
                        BlockState twoAboveState = level.getBlockState(twoAbovePos);
                        // The upper block moves up only if the cell two above is air; anything
                        // else there yields PASS.
                        if (twoAboveState.isAir()) {
                            // Placement must be allowed both in the new layer cell and in the cell
                            // the upper block moves into, and both count as placed against the
                            // clicked stack.
                            if (!mayPlace(serverPlayer, abovePos, pos, hand)
                                    || !mayPlace(serverPlayer, twoAbovePos, pos, hand)) {
                                return InteractionResult.FAIL;
                            }
                            // After payment the upper cell is emptied and refilled with the
                            // one-layer block, and the saved aboveState is rebuilt two cells up,
                            // where its SUPPORT_LAYERS reads 1 from the new block beneath it.
                            if (!takeMaterial(context.getPlayer(), block)) {
                                return InteractionResult.FAIL;
                            }
                            // 先从当前位置移除上层方块
                            level.setBlock(abovePos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                            // 放置新方块
                            level.setBlock(abovePos, layer1State, Block.UPDATE_ALL);
                            // 移动上层方块到上上方
                            moveUpperBlockTo(level, twoAbovePos, aboveState, abovePos);
                            playSound(level, pos);
                            return InteractionResult.CONSUME;
                        } else {
                            return InteractionResult.PASS;
                        }
                    } else {
                        // 上方是其他方块，不处理
                        return InteractionResult.PASS;
                    }
                }
            }
        }
        // 点击的是上层方块（护栏/反光条）
        else if (isUpperLayerBlock(state)) {
            // Clicking a guardrail or road line acts on the layered block under it, so the stack
            // can be edited without aiming at its own face.
            BlockPos belowPos = pos.below();
            BlockState belowState = level.getBlockState(belowPos);

            // 检查下方是否是分层方块
            if (belowState.getBlock() instanceof LayeredBlock) {
                int belowLayers = belowState.getValue(LayeredBlock.LAYERS);

                if (!sneaking) {
                    // 右键: 访问下方层并破坏它
                    if (!mayBreak(serverPlayer, belowPos)) {
                        return InteractionResult.FAIL;
                    }
                    // Breaking the upper block's own cell is checked only when the stack is down
                    // to one layer, because only then is the upper block moved.
                    if (belowLayers <= 1 && !mayBreak(serverPlayer, pos)) {
                        return InteractionResult.FAIL;
                    }
                    if (belowLayers > 1) {
                        level.setBlock(belowPos, belowState.setValue(LayeredBlock.LAYERS, belowLayers - 1), Block.UPDATE_ALL);
                    } else {
                        // Same sequence as the one-layer case for a direct click: clear the upper
                        // cell, remove the layered block, then rebuild the upper block one cell
                        // lower with support taken from whatever lies beneath it.
                        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                        level.removeBlock(belowPos, false);
                        moveUpperBlockTo(level, belowPos, state, pos);
                    }
                    playSound(level, pos);
                    return InteractionResult.CONSUME;
                } else {
                    // Shift+右键: 增加下方层
                    if (belowLayers < 16) {
                        // Placement is checked at the layered cell, with the clicked upper block's
                        // position as the surface it is placed against.
                        if (!mayPlace(serverPlayer, belowPos, pos, hand)) {
                            return InteractionResult.FAIL;
                        }
                        int newLayers = belowLayers + 1;
                        level.setBlock(belowPos, belowState.setValue(LayeredBlock.LAYERS, newLayers), Block.UPDATE_ALL);
                        updateUpperBlockSupport(level, belowPos, newLayers);
                        playSound(level, pos);
                        return InteractionResult.CONSUME;
                    }
                }
            }
        } else {
            // 既不是分层方块也不是上层方块
            Player player = context.getPlayer();
            // The true flag shows the message in the action bar; with no player the click still
            // fails, just without a message.
            if (player != null) {
                player.displayClientMessage(Component.translatable("message.roads.not_layered_block"), true);
            }
            return InteractionResult.FAIL;
        }

        // Reached when the block under a guardrail or road line is not layered, or when sneaking
        // on one whose stack is already at 16.
        return InteractionResult.PASS;
    }

    /**
     * 消耗物品
     */
    private static boolean takeMaterial(Player player, Block block) {
        // Null players and instant-build players are never charged, so the call succeeds without
        // touching any inventory.
        if (player == null || player.getAbilities().instabuild) return true;
        Item material = block.asItem();
        Inventory inventory = player.getInventory();
        // Slots are scanned in container order, and the first non-empty stack of the block's item
        // loses one.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && stack.is(material)) {
                stack.shrink(1);
                return true;
            }
        }
        // The message names the missing block, and the caller then returns FAIL before any world
        // change.
        player.displayClientMessage(Component.translatable("message.roads.need_material", block.getName()), true);
        return false;
    }

    /**
     * 服务端使用分层工具全部都是直接对方块操作，所以在这里统一做权限检查，防止玩家在没有权限的区域使用分层工具破坏或放置方块
     */

    private static boolean mayBreak(ServerPlayer player, BlockPos pos) {
        // Without a server player the check is skipped; otherwise the answer comes from
        // BukkitProtection for breaking at pos.
        return player == null || BukkitProtection.canBreak(player, pos);
    }

    /**
     * pos is where the block appears, against is the block it counts as placed on, and hand is the
     * hand holding the tool.
     */
    private static boolean mayPlace(ServerPlayer player, BlockPos pos, BlockPos against, InteractionHand hand) {
        return player == null || BukkitProtection.canPlace(player, pos, against, hand);
    }

    /**
     * 检查是否是上层方块（护栏或反光条）
     */
    private boolean isUpperLayerBlock(BlockState state) {
        // Only these two block classes count as resting on a stack; any other block above a stack
        // keeps the upper-block paths from running.
        Block block = state.getBlock();
        return block instanceof GuardrailBlock || block instanceof RoadLineBlock;
    }

    /**
     * 将上层方块移动到目标位置
     * 先放置方块，再通知邻居更新连接状态
     */
    private void moveUpperBlockTo(Level level, BlockPos to, BlockState upperState, BlockPos fromPos) {
        // Callers clear fromPos and set up the cell under the target first, so the connection
        // checks below see the final layout around the target.
        Block upperBlock = upperState.getBlock();

        // 计算目标位置下方的支撑层数
        BlockPos belowTo = to.below();
        BlockState belowToState = level.getBlockState(belowTo);
        // Support stays 0 when the block under the target is not layered, for example when the
        // block moves onto plain stone.
        int newSupportLayers = 0;
        if (belowToState.getBlock() instanceof LayeredBlock) {
            newSupportLayers = belowToState.getValue(LayeredBlock.LAYERS);
        }

        // 构建新状态（包含正确的连接状态和支撑层数）
        BlockState newState;
        // Connections on each horizontal side are recomputed at the target rather than copied,
        // since the neighbors there differ.
        if (upperBlock instanceof GuardrailBlock guardrail) {
            newState = upperState.setValue(GuardrailBlock.SUPPORT_LAYERS, newSupportLayers)
                .setValue(GuardrailBlock.NORTH, guardrail.connectsInDirection(level, to, Direction.NORTH))
                .setValue(GuardrailBlock.SOUTH, guardrail.connectsInDirection(level, to, Direction.SOUTH))
                .setValue(GuardrailBlock.EAST, guardrail.connectsInDirection(level, to, Direction.EAST))
                .setValue(GuardrailBlock.WEST, guardrail.connectsInDirection(level, to, Direction.WEST));
        } else if (upperBlock instanceof RoadLineBlock roadLine) {
            newState = upperState.setValue(RoadLineBlock.SUPPORT_LAYERS, newSupportLayers)
                .setValue(RoadLineBlock.NORTH, roadLine.connectsInDirection(level, to, Direction.NORTH))
                .setValue(RoadLineBlock.SOUTH, roadLine.connectsInDirection(level, to, Direction.SOUTH))
                .setValue(RoadLineBlock.EAST, roadLine.connectsInDirection(level, to, Direction.EAST))
                .setValue(RoadLineBlock.WEST, roadLine.connectsInDirection(level, to, Direction.WEST));
        } else {
            // Every caller passes a state that already passed isUpperLayerBlock, so this branch is
            // not reached from this class.
            newState = upperState;
        }

        // 只设置方块，不通知更新
        level.setBlock(to, newState, Block.UPDATE_CLIENTS);

        // 统一通知邻居更新连接状态
        notifyUpperBlockNeighbors(level, to);
        // When the block has moved, the neighbors of its old cell are refreshed too, so they drop
        // their connection to it; when both cells are the same, one pass is enough.
        if (!fromPos.equals(to)) {
            notifyUpperBlockNeighbors(level, fromPos);
        }
    }

    /**
     * 更新上层方块的支撑层数
     * 当下层方块增减层数时，需要同步更新上层方块的 SUPPORT_LAYERS
     */
    private void updateUpperBlockSupport(Level level, BlockPos layeredPos, int newLayers) {
        // Only the cell directly above is checked; a stack with nothing or an unrelated block
        // above needs no sync.
        BlockPos abovePos = layeredPos.above();
        BlockState aboveState = level.getBlockState(abovePos);

        if (!isUpperLayerBlock(aboveState)) {
            return;
        }

        Block upperBlock = aboveState.getBlock();
        BlockState newState;
        // Anything that passes isUpperLayerBlock but is not a guardrail is a road line, so the
        // else branch writes the road line's property.
        if (upperBlock instanceof GuardrailBlock) {
            newState = aboveState.setValue(GuardrailBlock.SUPPORT_LAYERS, newLayers);
        } else {
            newState = aboveState.setValue(RoadLineBlock.SUPPORT_LAYERS, newLayers);
        }
        // UPDATE_CLIENTS syncs the state without neighbor updates; the neighbors are refreshed
        // explicitly on the next line.
        level.setBlock(abovePos, newState, Block.UPDATE_CLIENTS);
        notifyUpperBlockNeighbors(level, abovePos);
    }

    /**
     * 刷新水平方向邻居（含上下一格）中反光条和护栏的连接状态
     */
    private void notifyUpperBlockNeighbors(Level level, BlockPos pos) {
        // Covers 12 cells: each of the four horizontal sides, at the same height and one above and
        // one below. The cell at pos itself is not recomputed.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            // 检查同层、上面一格、下面一格的邻居
            for (int dy = -1; dy <= 1; dy++) {
                BlockPos neighborPos = pos.relative(dir).offset(0, dy, 0);
                BlockState neighborState = level.getBlockState(neighborPos);
                Block neighborBlock = neighborState.getBlock();

                if (neighborBlock instanceof RoadLineBlock roadLine) {
                    BlockState updated = neighborState
                        .setValue(RoadLineBlock.NORTH, roadLine.connectsInDirection(level, neighborPos, Direction.NORTH))
                        .setValue(RoadLineBlock.SOUTH, roadLine.connectsInDirection(level, neighborPos, Direction.SOUTH))
                        .setValue(RoadLineBlock.EAST, roadLine.connectsInDirection(level, neighborPos, Direction.EAST))
                        .setValue(RoadLineBlock.WEST, roadLine.connectsInDirection(level, neighborPos, Direction.WEST));
                    // Block states are shared instances, and setValue returns the same one when
                    // nothing changes, so a reference comparison skips needless writes.
                    if (updated != neighborState) {
                        level.setBlock(neighborPos, updated, Block.UPDATE_CLIENTS);
                    }
                } else if (neighborBlock instanceof GuardrailBlock guardrail) {
                    BlockState updated = neighborState
                        .setValue(GuardrailBlock.NORTH, guardrail.connectsInDirection(level, neighborPos, Direction.NORTH))
                        .setValue(GuardrailBlock.SOUTH, guardrail.connectsInDirection(level, neighborPos, Direction.SOUTH))
                        .setValue(GuardrailBlock.EAST, guardrail.connectsInDirection(level, neighborPos, Direction.EAST))
                        .setValue(GuardrailBlock.WEST, guardrail.connectsInDirection(level, neighborPos, Direction.WEST));
                    if (updated != neighborState) {
                        level.setBlock(neighborPos, updated, Block.UPDATE_CLIENTS);
                    }
                }
            }
        }
    }

    /**
     * Plays one stone placement sound for every edit, with no player excluded, so the user also
     * hears it from the server.
     */
    private void playSound(Level level, BlockPos pos) {
        level.playSound(null, pos, SoundEvents.STONE_PLACE, SoundSource.BLOCKS, 1.0f, 1.0f);
    }
}
