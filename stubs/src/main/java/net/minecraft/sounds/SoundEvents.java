// Stand-in for Minecraft (not its code): the sounds that are played.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent WOOD_BREAK = new SoundEvent("block.wood.break");
    public static final SoundEvent WOOD_PLACE = new SoundEvent("block.wood.place");
    public static final SoundEvent WOOD_HIT = new SoundEvent("block.wood.hit");
    public static final SoundEvent STONE_PLACE = new SoundEvent("block.stone.place");
    public static final SoundEvent ANVIL_USE = new SoundEvent("block.anvil.use");
}
