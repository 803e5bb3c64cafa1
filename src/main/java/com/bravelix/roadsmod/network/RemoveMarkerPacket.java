/*
 * Carries one boolean from client to server for a left-click with the wand. True clears all of the
 * player's markers and false removes a single one, both through RoadToolActions on the server
 * thread.
 */
package com.bravelix.roadsmod.network;

import com.bravelix.roadsmod.tool.RoadToolActions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client to server: left-click with the wand removes the aimed (or moving) marker, or clears all of them.
 */
public record RemoveMarkerPacket(boolean clear) implements CustomPacketPayload {
    public static final Type<RemoveMarkerPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("roads", "remove_marker"));
    public static final StreamCodec<FriendlyByteBuf, RemoveMarkerPacket> STREAM_CODEC =
            CustomPacketPayload.codec(RemoveMarkerPacket::write, RemoveMarkerPacket::new);

    private RemoveMarkerPacket(FriendlyByteBuf buf) {
        // The payload is a single boolean each way, so write and read must stay in step.
        this(buf.readBoolean());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeBoolean(clear);
    }

    static void handle(RemoveMarkerPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Work is queued to the server thread; only a ServerPlayer context acts, and any other
            // is ignored.
            if (context.player() instanceof ServerPlayer player) {
                if (packet.clear()) {
                    RoadToolActions.clearMarkers(player);
                } else {
                    RoadToolActions.removeMarker(player);
                }
            }
        });
    }

    @Override
    public Type<RemoveMarkerPacket> type() {
        return TYPE;
    }
}
