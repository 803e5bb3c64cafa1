package com.bravelix.roadsmod.road;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RoadShapeCalculatorTest {
    private static final List<BlockPos> STRAIGHT = List.of(new BlockPos(0, 64, 0), new BlockPos(10, 64, 0));

    @Test
    void lanesRunAcrossTheRoad() {
        var columns = RoadShapeCalculator.computeColumns(STRAIGHT, 3, pos -> 64.0);
        assertEquals(33, columns.size());
        columns.values().forEach(column -> assertEquals(column.z() + 1, column.lane()));
    }

    @Test
    void cullingKeepsColumnsNearTheCentreUpToTheLimit() {
        var near = RoadShapeCalculator.computeColumns(STRAIGHT, 3, pos -> 64.0, 0.5, 0.5, 2.0, Integer.MAX_VALUE);
        assertEquals(7, near.size());
        near.values().forEach(c -> assertTrue(Math.hypot(c.x() + 0.5 - 0.5, c.z() + 0.5 - 0.5) <= 2.0));
        assertEquals(5, RoadShapeCalculator.computeColumns(STRAIGHT, 3, pos -> 64.0, 0, 0, 0, 5).size());
    }

    @Test
    void surfaceTopSnapsToWholeLayers() {
        assertEquals(64.0, RoadShapeCalculator.quantizeSurfaceTopY(64.02));
        assertEquals(65.0, RoadShapeCalculator.quantizeSurfaceTopY(64.98));
        assertEquals(64.3125, RoadShapeCalculator.quantizeSurfaceTopY(64.3));
    }

    @Test
    void catmullRomRunsFromTheSecondPointToTheThird() {
        Vec3 p0 = new Vec3(0, 0, 0), p1 = new Vec3(1, 0, 0), p2 = new Vec3(2, 2, 0), p3 = new Vec3(3, 2, 0);
        assertEquals(1.0, CatmullRomSpline.interpolate(p0, p1, p2, p3, 0).x);
        assertEquals(2.0, CatmullRomSpline.interpolate(p0, p1, p2, p3, 1).y);
        assertEquals(1.0, CatmullRomSpline.interpolate(p0, p1, p2, p3, 0.5).y, 1e-9);
    }
}
