// Stand-in for Minecraft (not its code): frame timing handed to HUD layers.
package net.minecraft.client;

public interface DeltaTracker {}
