// Stand-in for Minecraft (not its code): tooltip detail flag.
package net.minecraft.world.item;

public interface TooltipFlag {}
