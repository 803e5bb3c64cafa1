/*
 * Checks how the road tool places, inserts, moves, removes and clears markers, and when it refuses
 * to. Each test feeds command strings to the shared run helper, then matches the action-bar lines
 * in the text it returns. holdTheWand runs before every test, giving the tool and putting the
 * player at 4.5 64 0.5, so every aimed position is measured from there. markers() is compared in
 * order, which also pins down the order of the marker list.
 */
package com.bravelix.roadsmod.tool;

import com.bravelix.roadsmod.GameTest;

import java.util.List;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RoadToolMarkersTest extends GameTest {
    @BeforeEach
    void holdTheWand() {
        run("give roads:road_tool", "tp 4.5 64 0.5");
    }

    @Test
    void useOnABlockPlacesAMarkerWithinReach() {
        // Aiming at block 0 63 2 puts the marker on top of it, at 0 64 2, as the final list check
        // shows; the count in the message grows with each placement.
        assertTrue(run("aim 0 63 2", "use").contains("[actionbar] Marker placed (1 total)"));
        assertTrue(run("aim 0 63 6", "use").contains("[actionbar] Marker placed (2 total)"));
        // z 160 is roughly 160 blocks from the player, so this click is refused and adds nothing
        // to the list.
        assertTrue(run("aim 0 63 160", "use").contains("[actionbar] Too far away"));
        assertEquals(List.of(new BlockPos(0, 64, 2), new BlockPos(0, 64, 6)), markers());
    }

    @Test
    void shiftUseInsertsBetweenTheNearestMarkers() {
        run("aim 0 63 2", "use", "aim 0 63 10", "use", "sneak on");
        // With sneak on, the new marker at z 6 goes between the ones at z 2 and z 10 as #2,
        // instead of being appended.
        assertTrue(run("aim 1 63 6", "use").contains("[actionbar] Marker inserted as #2 of 3"));
        assertEquals(List.of(new BlockPos(0, 64, 2), new BlockPos(1, 64, 6), new BlockPos(0, 64, 10)), markers());
    }

    @Test
    void pickedUpMarkerMovesWithTheWheelOffset() {
        run("aim 0 63 2", "use", "aim 0 63 6", "use");
        assertTrue(run("aim 0 63 6", "use").contains("[actionbar] Moving marker #2"));
        assertTrue(run("scroll 2").contains("[actionbar] Height: +2"));
        // The aimed block 2 63 6, plus one for its top, plus the wheel offset of 2, gives 2 66 6.
        assertTrue(run("aim 2 63 6", "use").contains("[actionbar] Marker #2 moved"));
        assertEquals(List.of(new BlockPos(0, 64, 2), new BlockPos(2, 66, 6)), markers());
        // Onto the spot of marker #1 (from the stone above it, two lower): refused.
        run("fill 0 65 2 0 65 2 minecraft:stone", "aim 2 65 6", "use", "scroll -2", "tp 4.5 66 0.5");
        assertTrue(run("aim 0 65 2", "use").contains("[actionbar] Can't place a marker here"));
        assertTrue(run("sneak on", "use").contains("[actionbar] Move cancelled"));
        assertEquals(List.of(new BlockPos(0, 64, 2), new BlockPos(2, 66, 6)), markers());
    }

    @Test
    void leftClickRemovesAndShiftLeftClickClearsOnSecondClick() {
        run("aim 0 63 2", "use", "aim 0 63 6", "use", "aim 0 63 10", "use");
        assertTrue(run("aim 0 63 6", "attack").contains("[actionbar] Marker removed (2 left)"));
        assertTrue(run("sneak on", "attack").contains("[actionbar] Shift + Left-click again to clear all 2 markers"));
        assertTrue(run("attack").contains("[actionbar] Cleared 2 markers"));
        assertEquals(List.of(), markers());
        // This Shift-click is the first of a pair; after wait 4 it no longer counts, so the next
        // attack asks again instead of clearing and the marker stays.
        run("sneak off", "aim 0 63 2", "use", "sneak on", "attack", "wait 4");
        assertTrue(run("attack").contains("again to clear all 1 markers"));
        assertEquals(1, markers().size());
    }

    @Test
    void survivalAndMissingPermissionAreRefused() {
        assertTrue(run("gamemode survival", "aim 0 63 2", "use").contains("[actionbar] The Road Tool only works in Creative mode"));
        assertTrue(run("gamemode creative", "deop", "use").contains("[actionbar] You don't have permission to use the Road Tool"));
        assertEquals(List.of(), markers());
    }

    @Test
    void relogForgetsTheMarkersOnBothSides() {
        run("aim 0 63 2", "use", "relog");
        assertEquals(List.of(), markers());
    }
}
