// Stand-in for Minecraft (not its code): anything that stands for an item.
package net.minecraft.world.item;

public interface ItemLike {
    Item asItem();
}
