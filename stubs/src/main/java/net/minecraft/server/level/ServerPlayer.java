// Stand-in for Minecraft (not its code): the server's player, its language, connection and open menu.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public String language = "en_us";

    public ServerPlayer(Level level, UUID uuid) {
        super(level, uuid, null);
    }

    public String getLanguage() {
        return language;
    }

    /** Opens the menu here and its screen on the (same-process) client. */
    public void openMenu(MenuProvider provider) {
        closeContainer();
        containerMenu = provider.createMenu(1, inventory, this);
        Minecraft.getInstance().screen = new Screen(provider.getDisplayName());
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            containerMenu = null;
            Minecraft.getInstance().screen = null;
        }
    }
}
