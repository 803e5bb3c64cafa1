// Stand-in for Minecraft (not its code): menu layouts.
package net.minecraft.world.inventory;

public final class MenuType<T> {
    public static final MenuType<?> GENERIC_9x3 = new MenuType<>();
}
