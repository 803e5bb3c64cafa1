/*
 * Drives the road tool's settings menu by slot clicks, after opening it with the swap command. It
 * then reads the result back from the wand's stored config through RoadTool.config and from the
 * listing of the reopened menu. The second test checks that outside Creative mode no menu opens
 * and the wand stays in slot 0.
 */
package com.bravelix.roadsmod.tool;

import com.bravelix.roadsmod.GameTest;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RoadToolSettingsTest extends GameTest {
    @Test
    void settingsMenuKeepsBlocksAndWidthInTheWand() {
        run("give roads:road_tool", "give roads:asphalt 4", "give roads:dirt_block 4", "give roads:guardrail 4", "swap");
        run("click 55", "click 1", "click 55", "click 56", "click 3", "click 56");
        run("click 7", "click 7 shift", "click 7 shift", "click 7 shift", "click 5");
        run("click 57", "click 9", "click 26", "click 0", "click 57", "close");
        CompoundTag config = RoadTool.config(Main.player.getInventory().getItem(0));
        assertEquals(17, config.getInt("RoadWidth"));
        assertEquals("roads:asphalt", config.getString("RoadBlockType"));
        assertEquals("roads:dirt_block", config.getString("RoadFillBlockType"));
        assertEquals("roads:guardrail", config.getList("UpperLayers", Tag.TAG_STRING).getString(0));
        assertEquals("", config.getList("UpperLayers", Tag.TAG_STRING).getString(17));
        // Four guardrails were given, and the test expects exactly one of them to leave inventory
        // slot 3 for the menu.
        assertEquals(3, Main.player.getInventory().getItem(3).getCount());
        // Reopening shows the same choices, so they are kept in the wand rather than in the closed
        // screen; the width appears as a stack of 17.
        String menu = run("swap", "menu");
        assertTrue(menu.contains("[menu] 1 Asphalt x1\n[menu] 2 Fill block (under the road) x1\n[menu] 3 Layered Dirt x1"));
        assertTrue(menu.contains("[menu] 6 Width: 17 x17"));
        assertTrue(menu.contains("[menu] 9 Guardrail x1"));
        assertTrue(menu.contains("[menu] 26 Outside the road width x1"));
    }

    @Test
    void settingsAreCreativeOnly() {
        String out = run("give roads:road_tool", "gamemode survival", "swap");
        assertTrue(out.contains("[actionbar] The Road Tool only works in Creative mode"));
        assertEquals(null, Main.player.containerMenu);
        assertTrue(RoadTool.isRoadTool(Main.player.getInventory().getItem(0)));
    }
}
