// Stand-in for Minecraft (not its code): draws nothing; records each line box (moved by the pose) and its colour.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    /** Boxes of this frame: minX minY minZ maxX maxY maxZ red green blue, relative to the camera. */
    public static final List<double[]> BOXES = new ArrayList<>();

    public static void renderLineBox(PoseStack pose, VertexConsumer consumer, AABB box, float red, float green,
                                     float blue, float alpha) {
        double[] t = pose.translation();
        BOXES.add(new double[]{box.minX + t[0], box.minY + t[1], box.minZ + t[2],
                box.maxX + t[0], box.maxY + t[1], box.maxZ + t[2], red, green, blue});
    }
}
