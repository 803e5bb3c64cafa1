// Stand-in for Minecraft (not its code): the client's side of the connection, with NeoForge's channel check.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    public boolean hasChannel(CustomPacketPayload payload) {
        return PayloadRegistrar.CHANNELS.containsKey(payload.type().id());
    }
}
