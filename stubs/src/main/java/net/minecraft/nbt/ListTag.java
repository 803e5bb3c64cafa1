// Stand-in for Minecraft (not its code): an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() { return TAG_LIST; }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }

    /**
     * An index out of range throws here; Minecraft's getString and getCompound return empty
     * values.
     */
    public String getString(int i) {
        return get(i) instanceof StringTag t ? t.getAsString() : "";
    }

    public CompoundTag getCompound(int i) {
        return get(i) instanceof CompoundTag t ? t : new CompoundTag();
    }
}
