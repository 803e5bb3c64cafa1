// Stand-in for Minecraft (not its code): a text style.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style(null);

    private final Boolean italic;

    private Style(Boolean italic) {
        this.italic = italic;
    }

    public Style withItalic(Boolean italic) {
        return new Style(italic);
    }
}
