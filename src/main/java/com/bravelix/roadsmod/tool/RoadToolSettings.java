/*
 * Opens the road tool's settings menu and connects the abstract RoadToolSettingsMenu to the tool
 * stack. The constructor loads width, base, fill and upper-layer stacks from the tool's config
 * tag, and save writes them back. save stores each choice twice: a registry-name string that
 * RoadToolActions reads when building, and a full item stack used to refill the menu slots next
 * time.
 */
package com.bravelix.roadsmod.tool;

import com.bravelix.roadsmod.item.ToolData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class RoadToolSettings {
    private RoadToolSettings() {}

    public static void open(ServerPlayer player, ItemStack tool) {
        player.openMenu(
                new SimpleMenuProvider((id, inventory, p) -> new Menu(id, inventory, tool), RoadToolSettingsMenu.title(player))
        );
    }

    private static final class Menu extends RoadToolSettingsMenu {
        private final HolderLookup.Provider registries;

        Menu(int containerId, Inventory inventory, ItemStack tool) {
            super(containerId, inventory, tool);
            // The player's registry access is needed to load and save the item stacks.
            registries = inventory.player.registryAccess();

            CompoundTag tag = RoadTool.config(tool);
            width = storedWidth(tag);
            base = ToolData.loadStack(tag.getCompound("RoadBaseItem"), registries);
            fill = ToolData.loadStack(tag.getCompound("RoadFillItem"), registries);

            ListTag items = tag.getList("UpperLayerItems", Tag.TAG_COMPOUND);
            // At most MAX_WIDTH entries are read; slots beyond the stored list keep whatever the
            // parent constructor gave them.
            for (int i = 0; i < Math.min(items.size(), MAX_WIDTH); i++) {
                upper[i] = ToolData.loadStack(items.getCompound(i), registries);
            }
        }

        @Override
        protected ItemStack labelled(Item item, int count, Component name, List<Component> lore) {
            ItemStack stack = new ItemStack(item, count);
            // Custom names and lore show in italics by default, so italics are switched off on the
            // label and each lore line.
            stack.set(DataComponents.CUSTOM_NAME, name.copy().withStyle(s -> s.withItalic(false)));

            if (!lore.isEmpty()) {
                List<Component> lines = new ArrayList<>();
                for (Component line : lore) {
                    lines.add(line.copy().withStyle(s -> s.withItalic(false)));
                }
                stack.set(DataComponents.LORE, new ItemLore(lines));
            }
            return stack;
        }

        @Override
        protected void save() {
            ToolData.update(tool, tag -> {
                tag.putInt("RoadWidth", width);

                // An empty base slot removes both keys, so a later build falls back to the stone
                // default.
                if (!base.isEmpty()) {
                    tag.putString("RoadBlockType", key(base));
                    tag.put("RoadBaseItem", ToolData.saveStack(base, registries));
                } else {
                    tag.remove("RoadBlockType");
                    tag.remove("RoadBaseItem");
                }

                if (!fill.isEmpty()) {
                    tag.putString("RoadFillBlockType", key(fill));
                    tag.put("RoadFillItem", ToolData.saveStack(fill, registries));
                } else {
                    tag.remove("RoadFillBlockType");
                    tag.remove("RoadFillItem");
                }

                // The two lists stay parallel, one entry per upper slot. An empty stack is written
                // as "", which resolveBlock turns into null.
                ListTag names = new ListTag();
                ListTag items = new ListTag();
                for (ItemStack stack : upper) {
                    names.add(StringTag.valueOf(stack.isEmpty() ? "" : key(stack)));
                    items.add(ToolData.saveStack(stack, registries));
                }
                tag.put("UpperLayers", names);
                tag.put("UpperLayerItems", items);
            });
        }

        private static String key(ItemStack stack) {
            // Gives the item's namespaced registry id as a string, which resolveBlock can parse
            // back.
            return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        }
    }
}
