package com.bravelix.roadsmod.road;

import com.bravelix.roadsmod.GameTest;
import com.bravelix.roadsmod.item.ToolData;
import com.bravelix.roadsmod.tool.RoadToolActions;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RoadBuildTest extends GameTest {
    @Test
    void buildLaysTheRoadAlongTheMarkers() {
        run("give roads:road_tool", "give roads:asphalt 8", "give roads:guardrail 8", "tp 4.5 64 0.5",
                "fill 0 64 4 0 64 4 minecraft:grass_block", "fill 0 64 14 0 65 14 minecraft:dirt",
                "aim 0 63 2", "use", "aim 0 63 6", "use", "aim 0 63 10", "use", "tp 4.5 67 0.5", "aim 0 65 14", "use");
        assertTrue(run(BUILD).contains("[actionbar] Road built"));
        assertEquals(List.of(), markers());
        assertEquals("roads:asphalt[layers=16]", block(0, 63, 2));
        assertEquals("minecraft:air", block(0, 64, 4));
        assertEquals("roads:guardrail[east=false,north=true,south=true,support_layers=16,west=false]", block(1, 64, 6));
        // Between the third and the fourth marker the surface climbs from 64 to 66, a layer at a time.
        double top = 64;
        for (int z = 10; z <= 14; z++) {
            for (int y = 66; y >= 63; y--) {
                String state = block(0, y, z);
                if (state.startsWith("roads:asphalt")) {
                    int layers = Integer.parseInt(state.replaceAll("\\D", ""));
                    assertTrue(y + layers / 16.0 >= top, "surface at z=" + z);
                    top = y + layers / 16.0;
                    if (layers < 16) {
                        assertTrue(block(0, y - 1, z).matches("roads:asphalt\\[layers=16]|minecraft:grass_block"));
                    }
                    break;
                }
            }
        }
        assertEquals(66.0, top);
    }

    @Test
    void buildNeedsTwoMarkers() {
        run("give roads:road_tool", "tp 4.5 64 0.5", "aim 0 63 2", "use");
        assertTrue(run("swap", "click 8").contains("[actionbar] Place at least 2 markers first"));
        assertEquals("minecraft:grass_block", block(0, 63, 2));
        assertEquals(1, markers().size());
    }

    @Test
    void widthOutsideTheMenuRangeIsCapped() {
        run("give roads:road_tool", "tp 4.5 64 0.5", "aim 0 63 2", "use", "aim 0 63 6", "use");
        ToolData.update(Main.player.getInventory().getItem(0), tag -> tag.putInt("RoadWidth", -1));
        RoadToolActions.buildRoad(Main.player, Main.player.getInventory().getItem(0));
        assertEquals("roads:asphalt[layers=16]", block(0, 63, 4));
        assertEquals("minecraft:grass_block", block(1, 63, 4));
    }
}
