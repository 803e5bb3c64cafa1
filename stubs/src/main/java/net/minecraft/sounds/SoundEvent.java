// Stand-in for Minecraft (not its code): a sound, by name.
package net.minecraft.sounds;

public record SoundEvent(String name) {}
