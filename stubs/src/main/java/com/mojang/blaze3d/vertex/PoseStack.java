// Stand-in for Minecraft (not its code): a stack of translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Sums translations only, unlike Minecraft's matrix-based PoseStack.
 */
public class PoseStack {
    private final Deque<double[]> stack = new ArrayDeque<>();
    private double[] last = new double[3];

    public void pushPose() { stack.push(last.clone()); }

    public void popPose() { last = stack.pop(); }

    public void translate(double x, double y, double z) {
        last[0] += x;
        last[1] += y;
        last[2] += z;
    }

    public void translate(float x, float y, float z) { translate((double) x, y, z); }

    public double[] translation() { return last.clone(); }
}
