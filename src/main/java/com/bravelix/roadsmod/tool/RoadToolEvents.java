/*
 * Registers this instance on the NeoForge game bus for its annotated handlers and adds ModPackets
 * registration to the mod bus. Handlers forward command and permission-node registration, and on
 * logout or server stop they drop per-player state.
 */
package com.bravelix.roadsmod.tool;

import com.bravelix.roadsmod.command.RoadsCommand;
import com.bravelix.roadsmod.network.ModPackets;
import com.bravelix.roadsmod.permission.ModPermissions;
import com.bravelix.roadsmod.road.Markers;
import com.bravelix.roadsmod.road.RoadUndoManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;

public class RoadToolEvents {
    public RoadToolEvents(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.register(this);
        modEventBus.addListener(ModPackets::register);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        RoadsCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onPermissionGather(PermissionGatherEvent.Nodes event) {
        ModPermissions.onPermissionGather(event);
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Marker cleanup needs a ServerPlayer, while the undo snapshot and handler state are
        // cleared by UUID for any logged-out entity.
        if (event.getEntity() instanceof ServerPlayer player) {
            Markers.clearPlayer(player);
        }

        RoadUndoManager.clearSnapshot(event.getEntity().getUUID());
        RoadToolHandler.forget(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        // On shutdown only marker state is cleared for each online player; undo snapshots are left
        // untouched here.
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            Markers.clearPlayer(player);
        }
    }
}
