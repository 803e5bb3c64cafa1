/*
 * Switches the client language with the lang command and checks that the tool's action-bar message
 * is translated, with no bare .roads. key left, and that it is English again after switching back.
 */
package com.bravelix.roadsmod.tool;

import com.bravelix.roadsmod.GameTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TextsTest extends GameTest {
    @Test
    void wandSpeaksThePlayersLanguage() {
        run("give roads:road_tool", "tp 4.5 64 0.5", "lang ja_jp");
        String japanese = run("aim 0 63 2", "use", "frame");
        assertTrue(japanese.contains("[actionbar] マーカーを設置しました（合計 1 個）"), japanese);
        assertFalse(japanese.contains(".roads."), "no bare keys");
        assertTrue(run("lang en_us", "aim 0 63 6", "use").contains("[actionbar] Marker placed (2 total)"));
    }
}
