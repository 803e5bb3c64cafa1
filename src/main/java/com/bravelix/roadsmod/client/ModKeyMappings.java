/*
 * Declares one client-only key binding and registers it when NeoForge collects key mappings, so it
 * appears in the controls menu and can be rebound there; other client code reads the same static
 * instance.
 */
package com.bravelix.roadsmod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/**
 * Optional toggle for the in-world preview, in the controls menu under the mod's own category.
 */
@EventBusSubscriber(modid = "roads", value = Dist.CLIENT)
public final class ModKeyMappings {
    public static final String CATEGORY = "key.categories.roads";

    /**
     * Defaults to V and takes the in-game conflict context, so it only competes with other in-game
     * bindings.
     */
    public static final KeyMapping TOGGLE_PREVIEW = new KeyMapping(
            "key.roads.toggle_preview", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM,
            InputConstants.KEY_V, CATEGORY);

    private ModKeyMappings() {
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Without this registration the binding is never listed in the controls menu.
        event.register(TOGGLE_PREVIEW);
    }
}
