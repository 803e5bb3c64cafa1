package com.bravelix.roadsmod.tool;

import com.bravelix.roadsmod.GameTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RoadPreviewTest extends GameTest {
    @Test
    void previewDrawsMarkersAndRoadWhileOnAndHeld() {
        run("give roads:road_tool", "give minecraft:stone", "tp 4.5 64 0.5", "aim 0 63 2", "use", "aim 0 63 6", "use");
        String frame = run("aim 3 63 3", "frame");
        assertTrue(frame.contains("[box] 0.31 64.00 2.31 0.69 65.00 2.69 #ffffff"));
        assertTrue(frame.contains("[box] 0.31 64.00 6.31 0.69 65.00 6.69 #ffffff"));
        assertTrue(frame.contains("[box] -1.00 64.00 4.00 0.00 64.00 5.00 #0099ff"));
        assertTrue(run("aim 0 63 6", "frame").contains("[box] 0.31 64.00 6.31 0.69 65.00 6.69 #ffff00"));
        assertTrue(run("press V").contains("[actionbar] Road preview: off"));
        assertTrue(run("frame").contains("[world] 0 boxes"));
        assertTrue(run("press V").contains("[actionbar] Road preview: on"));
        assertTrue(run("select 1", "frame").contains("[world] 0 boxes"));
    }

    @Test
    void hudShowsTheInputsOfTheCurrentMode() {
        run("give roads:road_tool", "tp 4.5 64 0.5", "aim 1 63 1");
        String hud = run("frame");
        assertTrue(hud.contains("[hud] Right-click  Place marker\n[hud] Shift + Right-click  Insert marker\n[hud] F  Settings"));
        hud = run("aim 0 63 2", "use", "frame");
        assertTrue(hud.contains("[hud] Right-click  Pick up marker\n[hud] Left-click  Remove marker\n"
                + "[hud] Shift + Left-click  Clear all\n"));
        hud = run("use", "scroll 3", "frame");
        assertTrue(hud.contains("[hud] Right-click  Put here\n[hud] Wheel  Raise/lower (+3)\n"
                + "[hud] Shift + Right-click  Cancel move\n[hud] Left-click  Remove this marker\n"));
        hud = run("gamemode survival", "frame");
        assertTrue(hud.contains("[hud]   The Road Tool only works in Creative mode\n"));
        assertFalse(hud.contains("Right-click"));
    }
}
