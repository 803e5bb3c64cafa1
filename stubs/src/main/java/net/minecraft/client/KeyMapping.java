// Stand-in for Minecraft (not its code): a key binding; clicks queue up until consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final int key;
    private int clickCount;
    private boolean down;

    /**
     * Stores only the key code, unlike Minecraft, which keeps name, category and conflict context.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isDown() { return down; }

    public void setDown(boolean down) { this.down = down; }

    public Component getTranslatedKeyMessage() {
        return Component.literal(String.valueOf((char) key));
    }
}
