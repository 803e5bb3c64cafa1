// Stand-in for NeoForge (not its code): posted on the mod bus to add decorations drawn over item slots.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.IItemDecorator;

public class RegisterItemDecorationsEvent extends Event implements IModBusEvent {
    public final Map<Item, IItemDecorator> decorators = new HashMap<>();

    public void register(ItemLike item, IItemDecorator decorator) {
        decorators.put(item.asItem(), decorator);
    }
}
