// Stand-in for Minecraft (not its code): who runs a command, and where its answers go.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * The broadcast flag is ignored here; Minecraft also relays a broadcast success to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        Main.print("[chat] " + message.get().getString());
    }

    public void sendFailure(Component message) {
        Main.print("[chat] " + message.getString());
    }
}
