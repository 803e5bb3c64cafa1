/*
 * Carries one player's markers, moving index and move offset from the server to that player's
 * client preview. sendTo snapshots MarkerManager's state for the player. The codec writes the list
 * and then the two ints as VarInts, and the private constructor reads them back in the same order,
 * which both sides must keep. On the client, the handler defers ClientRoadPreview.sync to the main
 * thread, which replaces the preview's whole copy.
 */
package com.bravelix.roadsmod.network;

import com.bravelix.roadsmod.client.preview.ClientRoadPreview;
import com.bravelix.roadsmod.road.MarkerManager;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server to client: the player's markers, the index of the marker being moved (-1 for none) and its height offset.
 */
public record MarkerSyncPacket(List<BlockPos> markers, int movingIndex, int moveOffset) implements CustomPacketPayload {
    public static final Type<MarkerSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("roads", "marker_sync"));
    public static final StreamCodec<FriendlyByteBuf, MarkerSyncPacket> STREAM_CODEC =
            CustomPacketPayload.codec(MarkerSyncPacket::write, MarkerSyncPacket::new);

    private MarkerSyncPacket(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, matching the write order: list, index,
        // offset.
        this(buf.readList(FriendlyByteBuf::readBlockPos), buf.readVarInt(), buf.readVarInt());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeCollection(markers, FriendlyByteBuf::writeBlockPos);
        buf.writeVarInt(movingIndex);
        buf.writeVarInt(moveOffset);
    }

    public static void sendTo(ServerPlayer player) {
        MarkerManager.MovingState moving = MarkerManager.getMovingState(player.getUUID());
        PacketDistributor.sendToPlayer(player, new MarkerSyncPacket(
                List.copyOf(MarkerManager.getMarkers(player.getUUID())),
                moving == null ? -1 : moving.index(),
                MarkerManager.getMoveOffset(player.getUUID())));
    }

    static void handle(MarkerSyncPacket packet, IPayloadContext context) {
        // Deferred because payload handlers run off the client thread that reads the preview while
        // rendering.
        context.enqueueWork(() -> ClientRoadPreview.sync(packet.markers(), packet.movingIndex(), packet.moveOffset()));
    }

    @Override
    public Type<MarkerSyncPacket> type() {
        return TYPE;
    }
}
