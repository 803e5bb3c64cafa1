// Stand-in for Minecraft (not its code): an axis-aligned box; clip is a slab test.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    /** Where the segment from-to first enters the box, if it does. */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] t = {0, 1};
        Vec3 d = to.subtract(from);
        if (slab(from.x, d.x, minX, maxX, t) && slab(from.y, d.y, minY, maxY, t) && slab(from.z, d.z, minZ, maxZ, t)) {
            return Optional.of(from.add(d.scale(t[0])));
        }
        return Optional.empty();
    }

    private static boolean slab(double origin, double delta, double min, double max, double[] t) {
        if (Math.abs(delta) < 1.0E-9) return origin >= min && origin <= max;
        double a = (min - origin) / delta, b = (max - origin) / delta;
        t[0] = Math.max(t[0], Math.min(a, b));
        t[1] = Math.min(t[1], Math.max(a, b));
        return t[0] <= t[1];
    }
}
