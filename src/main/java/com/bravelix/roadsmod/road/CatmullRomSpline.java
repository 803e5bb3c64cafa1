package com.bravelix.roadsmod.road;

import net.minecraft.world.phys.Vec3;

/**
 * Uniform Catmull-Rom spline through a chain of points.
 */
public final class CatmullRomSpline {

    private CatmullRomSpline() {}

    /** The point between p1 (t = 0) and p2 (t = 1), with p0 and p3 as the neighbours. */
    public static Vec3 interpolate(Vec3 p0, Vec3 p1, Vec3 p2, Vec3 p3, double t) {
        return new Vec3(
            interpolate(p0.x, p1.x, p2.x, p3.x, t),
            interpolate(p0.y, p1.y, p2.y, p3.y, t),
            interpolate(p0.z, p1.z, p2.z, p3.z, t));
    }

    private static double interpolate(double p0, double p1, double p2, double p3, double t) {
        double t2 = t * t, t3 = t2 * t;
        return 0.5 * (2 * p1 + (p2 - p0) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t2 + (3 * p1 - p0 - 3 * p2 + p3) * t3);
    }
}
