// Stand-in for Minecraft (not its code): the registry lookup handed to NBT item codecs.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
