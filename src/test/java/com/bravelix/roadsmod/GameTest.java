package com.bravelix.roadsmod;

import com.bravelix.roadsmod.client.preview.ClientRoadPreview;
import com.bravelix.roadsmod.road.MarkerManager;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.BeforeEach;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Plays the stand-in game through its console: a new world and player for each test. */
public abstract class GameTest {
    /** In the wand's menu: hotbar slot 1 (asphalt) as the base block, slot 2 (guardrail) on lane 0, then Build. */
    protected static final String[] BUILD = {"swap", "click 55", "click 1", "click 55", "click 56", "click 9", "click 56", "click 8"};

    @BeforeEach
    void newGame() throws Exception {
        Main.start();
    }

    protected static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(Main.run(line));
        }
        return out.toString();
    }

    /** The block at x y z, as the console's blocks line prints it. */
    protected static String block(int x, int y, int z) {
        String out = run("blocks " + x + " " + y + " " + z + " " + x + " " + y + " " + z).trim();
        return out.substring(out.lastIndexOf(' ') + 1);
    }

    /** The server's markers, checked to be the ones the client was sent. */
    protected static List<BlockPos> markers() {
        List<BlockPos> server = MarkerManager.getMarkers(Main.player.getUUID());
        assertEquals(server, ClientRoadPreview.getMarkers());
        return server;
    }
}
