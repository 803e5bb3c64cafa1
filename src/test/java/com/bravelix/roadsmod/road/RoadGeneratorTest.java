package com.bravelix.roadsmod.road;

import com.bravelix.roadsmod.GameTest;
import com.bravelix.roadsmod.registry.ModBlocks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RoadGeneratorTest extends GameTest {
    @Test
    void surfaceRoundsToWholeLayers() {
        Level level = Main.level;
        List<BlockPos> waypoints = List.of(new BlockPos(0, 64, 0), new BlockPos(17, 66, 0));
        var columns = RoadShapeCalculator.computeColumns(waypoints, 1, pos -> Markers.surfaceY(level, pos));
        RoadGenerator.generateRoad(level, waypoints, ModBlocks.ASPHALT.get(), 1);
        Set<String> cases = new HashSet<>();
        for (RoadShapeCalculator.Column column : columns.values()) {
            double y = column.surfaceY();
            double frac = y - Math.floor(y);
            int floor = (int) Math.floor(y);
            int layers = 16;
            if (frac < 1 / 32.0) {
                floor--;
                cases.add("under half a layer");
            } else if (frac > 1 - 1 / 32.0) {
                cases.add("over one less half a layer");
            } else {
                layers = (int) Math.round(frac * 16);
                cases.add("between");
            }
            assertEquals("roads:asphalt[layers=" + layers + "]", state(column.x(), floor, column.z()), "surface " + y);
        }
        assertEquals(3, cases.size());
    }

    @Test
    void gapUnderTheRoadTakesTheFillOrIsCleared() {
        Level level = Main.level;
        run("fill 0 66 0 4 66 4 roads:sand_block[layers=4]");
        RoadGenerator.generateRoad(level, List.of(new BlockPos(0, 70, 0), new BlockPos(4, 70, 0)),
                ModBlocks.ASPHALT.get(), 1, null, Blocks.DIRT);
        RoadGenerator.generateRoad(level, List.of(new BlockPos(0, 70, 4), new BlockPos(4, 70, 4)),
                ModBlocks.ASPHALT.get(), 1);
        assertEquals("roads:asphalt[layers=16]", state(2, 69, 0));
        assertEquals("minecraft:dirt", state(2, 66, 0));
        assertEquals("minecraft:dirt", state(2, 68, 0));
        assertEquals("roads:asphalt[layers=16]", state(2, 69, 4));
        assertEquals("minecraft:air", state(2, 66, 4));
    }

    private static String state(int x, int y, int z) {
        return Main.level.getBlockState(new BlockPos(x, y, z)).toString();
    }
}
