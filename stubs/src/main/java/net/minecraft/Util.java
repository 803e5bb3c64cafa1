// Stand-in for Minecraft (not its code): the clock, which the host moves on by 50 ms a tick.
package net.minecraft;

public class Util {
    public static long millis;

    public static long getMillis() {
        return millis;
    }
}
