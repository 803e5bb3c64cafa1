// Stand-in for Minecraft (not its code): 2D drawing; it records the text and filled rectangles drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    public int fills;
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }

    public int guiWidth() { return 427; }

    public int guiHeight() { return 240; }

    public void fill(int x1, int y1, int x2, int y2, int color) { fills++; }

    /** Recorded as "y x text", so that the host can print line by line. */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        texts.add(String.format("%04d %04d %s", y, x, text.getString()));
        return x + font.width(text);
    }
}
