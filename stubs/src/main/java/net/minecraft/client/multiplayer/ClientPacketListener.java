// Stand-in for Minecraft/NeoForge (not its code): the client's side of the connection.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    public boolean hasChannel(CustomPacketPayload payload) {
        return PayloadRegistrar.CHANNELS.containsKey(payload.type().id());
    }
}
