// Stand-in for Minecraft (not its code): an NBT value.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();
}
