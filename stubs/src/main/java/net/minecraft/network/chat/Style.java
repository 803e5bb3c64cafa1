// Stand-in for Minecraft (not its code): a text style; the console prints plain text, so styles change nothing.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style();

    public Style withItalic(Boolean italic) {
        return this;
    }
}
