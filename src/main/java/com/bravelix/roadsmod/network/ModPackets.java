package com.bravelix.roadsmod.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The mod's channels. They are optional, so a client without the mod can still join; the wand then
 * refuses to work for it.
 */
public final class ModPackets {
    private static final String VERSION = "1";

    private ModPackets() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(VERSION).optional();
        registrar.playToClient(MarkerSyncPacket.TYPE, MarkerSyncPacket.STREAM_CODEC, MarkerSyncPacket::handle);
        registrar.playToServer(RemoveMarkerPacket.TYPE, RemoveMarkerPacket.STREAM_CODEC, RemoveMarkerPacket::handle);
        registrar.playToServer(MoveHeightPacket.TYPE, MoveHeightPacket.STREAM_CODEC, MoveHeightPacket::handle);
    }

    /** Whether this player's client has the mod's channels. */
    public static boolean clientHasRoadTools(ServerPlayer player) {
        return player.connection.hasChannel(MarkerSyncPacket.TYPE);
    }
}
