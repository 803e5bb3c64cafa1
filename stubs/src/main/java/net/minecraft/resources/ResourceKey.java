// Stand-in for Minecraft (not its code): the key of a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {}
