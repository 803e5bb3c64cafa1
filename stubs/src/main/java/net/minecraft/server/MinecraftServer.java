// Stand-in for Minecraft (not its code): the integrated server.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList players;

    public MinecraftServer(PlayerList players) {
        this.players = players;
    }

    public PlayerList getPlayerList() {
        return players;
    }
}
