/*
 * Sends the scroll-wheel height offset for the moving marker from client to server as a single
 * VarInt. On receipt, the handler hands the value to RoadToolActions.setMoveOffset on the server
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
 * Client to server: the height offset, set with the scroll wheel, at which the moving marker will be put.
 */
public record MoveHeightPacket(int offset) implements CustomPacketPayload {
    public static final Type<MoveHeightPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("roads", "move_height"));
    public static final StreamCodec<FriendlyByteBuf, MoveHeightPacket> STREAM_CODEC =
            CustomPacketPayload.codec(MoveHeightPacket::write, MoveHeightPacket::new);

    private MoveHeightPacket(FriendlyByteBuf buf) {
        this(buf.readVarInt());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeVarInt(offset);
    }

    static void handle(MoveHeightPacket packet, IPayloadContext context) {
        // Runs on the main server thread, and the player check skips any context without a server
        // player.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // The value arrives exactly as the client sent it; any bounds on it are left to
                // setMoveOffset.
                RoadToolActions.setMoveOffset(player, packet.offset());
            }
        });
    }

    @Override
    public Type<MoveHeightPacket> type() {
        return TYPE;
    }
}
