package com.bravelix.roadsmod.item;

import net.minecraft.world.item.Item;

/**
 * The road wand. Its clicks, swap key and scroll wheel are handled by RoadToolHandler on the
 * server and ClientInputHandler on the client; its settings live in its custom data (ToolData).
 */
public class RoadToolItem extends Item {
    public RoadToolItem(Properties properties) {
        super(properties);
    }
}
