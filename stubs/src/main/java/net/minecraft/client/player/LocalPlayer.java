// Stand-in for Minecraft (not its code): the client's player, the twin of the server's in singleplayer.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, ServerPlayer twin) {
        super(level, twin.getUUID(), twin);
    }
}
