/*
 * Turns road waypoints into the block columns the road covers, each with a smoothed surface height
 * and a lane index. Waypoints are centred on their blocks and given heights by the caller's
 * surface function. They are then densified into points about a quarter block apart: horizontal
 * position comes from CatmullRomSpline, and height comes from a separate Hermite curve whose
 * slopes are limited so it does not overshoot between waypoints. At each point the road is stamped
 * sideways, one column per lane, with optional distance culling and a cap on distinct columns,
 * keyed by packXZ.
 */
package com.bravelix.roadsmod.road;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.ToDoubleFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public final class RoadShapeCalculator {

    /**
     * Target spacing in blocks between densified points, measured along the three-dimensional
     * segment length.
     */
    private static final double STEP_SIZE = 0.25;

    private RoadShapeCalculator() {}

    /**
     * surfaceY is the raw spline height, not quantized; lane runs from 0 to width minus 1 across
     * the road.
     */
    public record Column(int x, int z, double surfaceY, int lane) {}

    /** Compute all unique (x,z) columns with lane index for a road. */
    public static LinkedHashMap<Long, Column> computeColumns(List<BlockPos> waypoints, int width,
                                                              ToDoubleFunction<BlockPos> surfaceY) {
        // A radius of 0 turns culling off, and the MAX_VALUE cap never limits the map.
        return computeColumns(waypoints, width, surfaceY, 0, 0, 0, Integer.MAX_VALUE);
    }

    /**
     * Compute unique (x,z) columns, culling by distance and limiting count.
     * Uses a perpendicular-plane approach for cross-axis width, stepping
     * {@code width} positions across the road at each spline point.
     * @param cullCenterX X center for distance culling
     * @param cullCenterZ Z center for distance culling
     * @param cullRadius  max distance from center to include columns (0 = no limit)
     * @param maxColumns  limit on distinct columns added (Integer.MAX_VALUE = no limit)
     */
    public static LinkedHashMap<Long, Column> computeColumns(List<BlockPos> waypoints, int width,
                                                              ToDoubleFunction<BlockPos> surfaceY,
                                                              double cullCenterX, double cullCenterZ,
                                                              double cullRadius, int maxColumns) {
        LinkedHashMap<Long, Column> columns = new LinkedHashMap<>();
        // Fewer than two waypoints or a width below 1 yields an empty map.
        if (waypoints == null || waypoints.size() < 2 || width < 1) return columns;

        double cullRadiusSq = cullRadius * cullRadius;

        // Build spline points
        List<Vec3> points = new ArrayList<>();
        for (BlockPos pos : waypoints) {
            points.add(new Vec3(pos.getX() + 0.5, surfaceY.applyAsDouble(pos), pos.getZ() + 0.5));
        }
        List<Vec3> splinePoints = generateSplinePoints(points, STEP_SIZE);

        for (int i = 0; i < splinePoints.size(); i++) {
            Vec3 point = splinePoints.get(i);

            Vec3 tangent;
            // Uses the direction to the next point, the direction from the previous point for the
            // last one, and +X for a lone point.
            if (i < splinePoints.size() - 1) {
                tangent = splinePoints.get(i + 1).subtract(point).normalize();
            } else if (i > 0) {
                tangent = point.subtract(splinePoints.get(i - 1)).normalize();
            } else {
                tangent = new Vec3(1, 0, 0);
            }
            // Rotates the tangent a quarter turn in the XZ plane. Its length is rescaled because
            // the tangent's vertical part shortens the horizontal one; a vertical tangent falls
            // back to +X.
            Vec3 perp = new Vec3(-tangent.z, 0, tangent.x);
            double perpLen = Math.sqrt(perp.x * perp.x + perp.z * perp.z);
            if (perpLen > 0.001) {
                perp = new Vec3(perp.x / perpLen, 0, perp.z / perpLen);
            } else {
                perp = new Vec3(1, 0, 0);
            }

            // Centres the lanes on the spline. Width 3 gives offsets -1, 0, 1; width 4 gives -1.5,
            // -0.5, 0.5, 1.5.
            double halfWidth = (width - 1) / 2.0;
            for (int w = 0; w < width; w++) {
                double offset = w - halfWidth;
                int ix = (int) Math.floor(point.x + perp.x * offset);
                int iz = (int) Math.floor(point.z + perp.z * offset);

                // Distance culling: skip columns beyond cullRadius from center
                if (cullRadius > 0) {
                    double dx = ix + 0.5 - cullCenterX;
                    double dz = iz + 0.5 - cullCenterZ;
                    if (dx * dx + dz * dz > cullRadiusSq) continue;
                }

                long key = packXZ(ix, iz);
                // Once the cap is reached, only columns already present are updated. Any repeat
                // visit overwrites surfaceY and lane with the later point's values but keeps the
                // key's first insertion position.
                if (columns.size() < maxColumns || columns.containsKey(key)) {
                    columns.put(key, new Column(ix, iz, point.y, w));
                }
            }
        }

        return columns;
    }

    /**
     * Snaps a height to sixteenths of a block. For example, 64.40 has frac 0.40, and 0.40 × 16 =
     * 6.4 rounds to 6, giving 64.375; fractions within 1/32 of either whole block snap to it.
     */
    public static double quantizeSurfaceTopY(double surfaceY) {
        double floor = Math.floor(surfaceY);
        double frac = surfaceY - floor;
        double halfLayer = 0.03125;
        if (frac < halfLayer) {
            return floor;
        } else if (frac > 1.0 - halfLayer) {
            return floor + 1.0;
        } else {
            int layer = (int) Math.round(frac * 16.0);
            layer = Math.max(1, Math.min(layer, 16));
            return floor + layer / 16.0;
        }
    }

    public static long packXZ(int x, int z) {
        // x fills the high 32 bits; z is masked so a negative z cannot sign-extend over x.
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    public static int unpackX(long key) { return (int) (key >> 32); }
    public static int unpackZ(long key) { return (int) (key); }

    // --- Spline logic ---

    private static List<Vec3> generateSplinePoints(List<Vec3> points, double stepSize) {
        if (points.size() < 2) return Collections.unmodifiableList(points);
        List<Vec3> result = new ArrayList<>();
        double[] slopes = heightSlopes(points);
        for (int i = 0; i < points.size() - 1; i++) {
            Vec3 p0 = (i > 0) ? points.get(i - 1) : extrapolateStart(points.get(0), points.get(1));
            Vec3 p1 = points.get(i);
            Vec3 p2 = points.get(i + 1);
            Vec3 p3 = (i + 2 < points.size()) ? points.get(i + 2) : extrapolateEnd(points.get(points.size() - 2), points.get(points.size() - 1));
            double segLength = p1.distanceTo(p2);
            // At least one step even for zero-length segments. t runs from 0 up to but not
            // including 1, so each waypoint except the last is emitted once, and the last is
            // appended after the loop.
            int steps = Math.max(1, (int) (segLength / stepSize));
            double run = horizontalLength(p1, p2);
            for (int s = 0; s < steps; s++) {
                double t = (double) s / steps;
                Vec3 xz = CatmullRomSpline.interpolate(p0, p1, p2, p3, t);
                // The slopes are rise per horizontal block, so they are scaled by the segment's
                // run to become derivatives over t spanning 0 to 1.
                double y = hermite(p1.y, p2.y, slopes[i] * run, slopes[i + 1] * run, t);
                result.add(new Vec3(xz.x, y, xz.z));
            }
        }
        result.add(points.get(points.size() - 1));
        return result;
    }

    /** Monotone height slopes per waypoint, limited to avoid overshoot. */
    private static double[] heightSlopes(List<Vec3> points) {
        int n = points.size();
        double[] secant = new double[n - 1];
        for (int k = 0; k < n - 1; k++) {
            // Rise over horizontal run between neighbouring waypoints.
            secant[k] = (points.get(k + 1).y - points.get(k).y)
                / horizontalLength(points.get(k), points.get(k + 1));
        }
        double[] m = new double[n];
        m[0] = secant[0];
        m[n - 1] = secant[n - 2];
        for (int k = 1; k < n - 1; k++) {
            double before = secant[k - 1], after = secant[k];
            // A change of sign marks a local peak or dip, so the slope there is flattened;
            // otherwise it is the average of the two neighbouring secants.
            if (before * after <= 0) m[k] = 0;
            else m[k] = (before + after) / 2.0;
        }
        for (int k = 0; k < n - 1; k++) {
            double d = secant[k];
            if (d == 0) { m[k] = 0; m[k + 1] = 0; }
            else {
                // Each end slope is capped at three times its segment's secant and given the
                // secant's sign. A flat segment forces both ends to zero, so the curve stays level
                // there.
                double limit = 3.0 * Math.abs(d);
                m[k] = Math.copySign(Math.min(Math.abs(m[k]), limit), d);
                m[k + 1] = Math.copySign(Math.min(Math.abs(m[k + 1]), limit), d);
            }
        }
        return m;
    }

    private static double hermite(double y1, double y2, double m1, double m2, double t) {
        double t2 = t * t, t3 = t2 * t;
        return (2 * t3 - 3 * t2 + 1) * y1 + (t3 - 2 * t2 + t) * m1 + (-2 * t3 + 3 * t2) * y2 + (t3 - t2) * m2;
    }

    private static double horizontalLength(Vec3 a, Vec3 b) {
        double dx = b.x - a.x, dz = b.z - a.z;
        double len = Math.sqrt(dx * dx + dz * dz);
        // Waypoints in the same column count as one block apart, avoiding division by zero in the
        // secant.
        return len < 1e-6 ? 1.0 : len;
    }

    private static Vec3 extrapolateStart(Vec3 first, Vec3 second) {
        // Mirrors the second point through the first to supply the missing neighbour before the
        // start.
        return new Vec3(2 * first.x - second.x, 2 * first.y - second.y, 2 * first.z - second.z);
    }

    private static Vec3 extrapolateEnd(Vec3 secondLast, Vec3 last) {
        return new Vec3(2 * last.x - secondLast.x, 2 * last.y - secondLast.y, 2 * last.z - secondLast.z);
    }
}
