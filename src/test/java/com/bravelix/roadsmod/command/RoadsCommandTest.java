package com.bravelix.roadsmod.command;

import com.bravelix.roadsmod.GameTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RoadsCommandTest extends GameTest {
    private static final String AREA = "blocks -1 63 1 1 65 7";

    @Test
    void undoPutsBackEveryBlockTheRoadChanged() {
        run("give roads:road_tool", "give roads:asphalt 8", "give roads:guardrail 8", "tp 4.5 64 0.5",
                "fill 0 64 4 0 64 4 minecraft:stone", "aim 0 63 2", "use", "aim 0 63 6", "use");
        String before = run(AREA);
        run(BUILD);
        assertNotEquals(before, run(AREA));
        assertTrue(run("/roads undo").matches("\\[chat] Undone: \\d+ blocks restored\n"));
        assertEquals(before, run(AREA));
        assertEquals("[chat] Nothing to undo\n", run("/roads undo"));
        assertEquals("[chat] You don't have permission to use the Road Tool\n", run("deop", "/roads undo"));
    }
}
