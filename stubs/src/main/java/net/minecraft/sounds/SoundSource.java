// Stand-in for Minecraft (not its code): sound categories.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS }
