package com.bravelix.roadsmod.block;

import com.bravelix.roadsmod.GameTest;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LayerToolTest extends GameTest {
    private static final String GUARDRAIL = "roads:guardrail[east=false,north=false,south=false,support_layers=%d,west=false]";

    @Test
    void rightClickTakesALayerAndShiftRightClickAddsOne() {
        run("give roads:layer_tool", "fill 2 63 2 2 63 2 roads:asphalt", "aim 2 63 2", "use");
        assertEquals("roads:asphalt[layers=15]", block(2, 63, 2));
        run("sneak on", "use");
        assertEquals("roads:asphalt[layers=16]", block(2, 63, 2));
        assertTrue(run("aim 1 63 1", "use").contains("[actionbar] This is not a layered block"));
    }

    @Test
    void guardrailFollowsTheLayerBelowIt() {
        run("give roads:layer_tool", "fill 2 62 2 2 62 2 roads:asphalt", "fill 2 63 2 2 63 2 roads:asphalt[layers=8]",
                "fill 2 64 2 2 64 2 " + String.format(GUARDRAIL, 8));
        run("aim 2 64 2", "sneak on", "use");
        assertEquals("roads:asphalt[layers=9]", block(2, 63, 2));
        assertEquals(String.format(GUARDRAIL, 9), block(2, 64, 2));
        run("sneak off", "use");
        assertEquals(String.format(GUARDRAIL, 8), block(2, 64, 2));
        run("fill 2 63 2 2 63 2 roads:asphalt[layers=1]", "use");
        assertEquals(String.format(GUARDRAIL, 16), block(2, 63, 2));
        assertEquals("minecraft:air", block(2, 64, 2));
    }

    @Test
    void fullBlockGrowsUpwardsTakingMaterialOutsideCreative() {
        run("give roads:layer_tool", "fill 2 63 2 2 63 2 roads:asphalt", "aim 2 63 2", "sneak on", "gamemode survival");
        assertTrue(run("use").contains("[actionbar] You need Asphalt to add a layer"));
        assertEquals("minecraft:air", block(2, 64, 2));
        run("give roads:asphalt 2", "use");
        assertEquals("roads:asphalt[layers=1]", block(2, 64, 2));
        assertEquals(1, Main.player.getInventory().getItem(1).getCount());
    }

    @Test
    void protectedBlocksKeepTheirLayers() {
        run("give roads:layer_tool", "fill 2 63 2 3 63 2 roads:asphalt[layers=8]", "protect 2 63 2 2 63 2");
        run("aim 2 63 2", "use", "sneak on", "use", "sneak off");
        assertEquals("roads:asphalt[layers=8]", block(2, 63, 2));
        run("aim 3 63 2", "use");
        assertEquals("roads:asphalt[layers=7]", block(3, 63, 2));
        run("sneak on", "use", "use");
        assertEquals("roads:asphalt[layers=9]", block(3, 63, 2));
    }

    @Test
    void guardrailsPlacedByHandConnect() {
        run("give roads:guardrail 3", "tp 3.5 64 -1.5", "fill 4 64 2 4 64 2 minecraft:stone", "fill 2 63 2 2 63 2 roads:asphalt[layers=8]");
        run("aim 2 63 2", "use", "aim 3 63 2", "use", "aim 4 64 2", "use");
        assertEquals("roads:guardrail[east=true,north=false,south=false,support_layers=8,west=false]", block(2, 64, 2));
        assertEquals("roads:guardrail[east=true,north=false,south=false,support_layers=0,west=true]", block(3, 64, 2));
        assertEquals("roads:guardrail[east=false,north=false,south=false,support_layers=0,west=true]", block(4, 65, 2));
    }

    @Test
    void layeredItemsWearABadge() {
        String frame = run("give roads:guardrail", "give roads:asphalt", "frame");
        assertTrue(frame.contains("[decoration] slot 1 Asphalt: 6 fills"));
        assertFalse(frame.contains("slot 0"));
    }
}
