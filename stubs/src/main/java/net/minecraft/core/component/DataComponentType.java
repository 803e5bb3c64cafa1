// Stand-in for Minecraft (not its code): the type of an item data component.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
