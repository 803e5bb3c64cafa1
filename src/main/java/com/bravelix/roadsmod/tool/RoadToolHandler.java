/*
 * Intercepts server-side right-clicks and hand swaps involving the road tool, cancels the vanilla
 * handling and forwards the action to RoadToolActions. A block click records the game time in
 * LAST_USE per player. An item click within a few ticks of that is then skipped, so one press acts
 * once. Only ServerPlayer entities pass the checks, so client-side events do nothing.
 */
package com.bravelix.roadsmod.tool;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingSwapItemsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "roads")
public final class RoadToolHandler {
    /**
     * An item click is skipped when the time since the last block click is at most this many
     * ticks. For example, a block click at tick 100 skips an item click at 103 but not one at 104.
     */
    private static final long DUPLICATE_TICKS = 3L;
    /**
     * Only block clicks write entries, and an entry stays until forget removes it.
     */
    private static final Map<UUID, Long> LAST_USE = new HashMap<>();

    private RoadToolHandler() {}

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!RoadTool.isActive(player, event.getItemStack())) return;

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // The time is stored before the action runs, so the item click that follows the same press
        // sees it.
        LAST_USE.put(player.getUUID(), player.level().getGameTime());
        RoadToolActions.use(player, event.getItemStack());
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!RoadTool.isActive(player, event.getItemStack())) return;

        // The event is cancelled even when the duplicate check below returns early, so a skipped
        // click still never reaches vanilla item use.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        Long last = LAST_USE.get(player.getUUID());
        if (last != null && player.level().getGameTime() - last <= DUPLICATE_TICKS) return;

        RoadToolActions.use(player, event.getItemStack());
    }

    @SubscribeEvent
    public static void onSwapHands(LivingSwapItemsEvent.Hands event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The swap is blocked only when RoadToolActions reports that it handled it.
        if (RoadToolActions.onSwapHands(player)) {
            event.setCanceled(true);
        }
    }

    /**
     * After removal, the player's next item click is never treated as a duplicate.
     */
    public static void forget(UUID playerId) {
        LAST_USE.remove(playerId);
    }
}
