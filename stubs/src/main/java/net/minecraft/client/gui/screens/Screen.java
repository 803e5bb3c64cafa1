// Stand-in for Minecraft (not its code): an open screen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    public final Component title;

    public Screen(Component title) {
        this.title = title;
    }
}
