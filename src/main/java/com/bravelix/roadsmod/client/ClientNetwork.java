package com.bravelix.roadsmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Sends client-to-server packets only when the server has registered that channel.
 */
public final class ClientNetwork {
    private ClientNetwork() {}

    /** Sends {@code message} if the server knows this payload; otherwise drops it silently. */
    public static boolean sendToServer(CustomPacketPayload message) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection != null && connection.hasChannel(message)) {
            PacketDistributor.sendToServer(message);
            return true;
        }
        return false;
    }
}
