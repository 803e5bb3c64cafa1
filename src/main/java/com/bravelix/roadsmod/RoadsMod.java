/*
 * Passes the mod event bus to the block, item and creative-tab deferred registers and to a new
 * RoadToolEvents, so their entries are added when NeoForge fires the registry events.
 */
package com.bravelix.roadsmod;

import com.bravelix.roadsmod.registry.ModBlocks;
import com.bravelix.roadsmod.registry.ModCreativeTabs;
import com.bravelix.roadsmod.registry.ModItems;
import com.bravelix.roadsmod.tool.RoadToolEvents;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("roads")
public class RoadsMod {
    public RoadsMod(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
        new RoadToolEvents(modEventBus);
    }
}
