// Stand-in for Minecraft (not its code): the server's side of a player's connection, with NeoForge's channel check.
package net.minecraft.server.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ServerGamePacketListenerImpl {
    /** Whether the client has this payload's channel: in singleplayer, whether the mod registered it. */
    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return PayloadRegistrar.CHANNELS.containsKey(type.id());
    }
}
