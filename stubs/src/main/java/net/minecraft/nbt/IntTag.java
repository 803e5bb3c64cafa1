// Stand-in for Minecraft (not its code): an NBT int.
package net.minecraft.nbt;

public record IntTag(int getAsInt) implements Tag {
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public byte getId() { return 3; }

    @Override
    public IntTag copy() { return this; }
}
