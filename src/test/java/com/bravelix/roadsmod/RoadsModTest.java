package com.bravelix.roadsmod;

import com.bravelix.roadsmod.client.ModKeyMappings;
import com.bravelix.roadsmod.registry.ModCreativeTabs;
import com.bravelix.roadsmod.registry.ModItems;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.main.Main;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RoadsModTest extends GameTest {
    @Test
    void hostLoadsAndRegistersTheMod() {
        Set<String> blocks = names(BuiltInRegistries.BLOCK);
        Set<String> items = names(BuiltInRegistries.ITEM);
        assertEquals(15, blocks.size());
        assertEquals(17, items.size());
        assertTrue(items.containsAll(blocks));
        assertEquals(17, ModCreativeTabs.ROADS_TAB.get().getDisplayItems().size());
        assertEquals(List.of("roads.tool.use", "roads.command.undo"),
                Main.permissions.nodes.stream().map(PermissionNode::getNodeName).toList());
        assertTrue(Main.keys.mappings.contains(ModKeyMappings.TOGGLE_PREVIEW));
        assertTrue(Main.layers.layers.containsKey(ResourceLocation.fromNamespaceAndPath("roads", "road_tool_help")));
        assertTrue(Main.decorations.decorators.containsKey(ModItems.ASPHALT_ITEM.get()));
        assertEquals("[chat] Nothing to undo\n", run("/roads undo"));
    }

    private static Set<String> names(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.namespace().equals("roads"))
                .map(ResourceLocation::path).collect(Collectors.toSet());
    }
}
