// Stand-in for Minecraft (not its code): the client's key bindings and HUD switch.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class Options {
    public final KeyMapping keyAttack = new KeyMapping("key.attack", KeyConflictContext.IN_GAME,
            InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping keySwapOffhand = new KeyMapping("key.swapOffhand", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, InputConstants.KEY_F, "key.categories.inventory");
    public boolean hideGui;
}
