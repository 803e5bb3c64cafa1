// Stand-in for Minecraft (not its code): what the game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild = true;
}
