/*
 * Shows a road tool's settings as a 27-cell generic chest menu above the player's inventory, with
 * one container serving both icon cells and the working set of base, fill and upper-surface items.
 * Clicks on the width and build cells are handled here; other view cells are either blocked or
 * passed to the vanilla slot logic. isRealSlot gates clicks, shift-moves, drags, pick-all and the
 * slots themselves, and its answer follows the current width. Subclasses supply the icon stacks
 * and the save, which runs from removed on the server only.
 */
package com.bravelix.roadsmod.tool;

import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * One menu, 27 view slots:
 * <pre>
 *   Row 0:     [base label][base][fill label][fill][  ][width-][width][width+][BUILD]
 *   Rows 1-2:  18 upper-surface slots, the first {@code width} of them usable
 * </pre>
 * Label cells are display-only glass. Upper slots past the current width grey out.
 * The working set is written back into the tool when the menu closes on the server.
 */
public abstract class RoadToolSettingsMenu extends AbstractContainerMenu {

    /**
     * Also sizes the upper array, and UPPER_START + MAX_WIDTH = 9 + 18 = 27 fills rows 1-2
     * exactly.
     */
    public static final int MAX_WIDTH = 18;
    public static final int DEFAULT_WIDTH = 3;

    private static final int ROWS = 3;
    private static final int SIZE = 9 * ROWS; // 27, and the player inventory slots start here

    private static final int LABEL_BASE = 0;
    private static final int SLOT_BASE = 1;
    private static final int LABEL_FILL = 2;
    private static final int SLOT_FILL = 3;
    /**
     * Index 4 has no constant, so display falls to its default branch and shows a blank white pane
     * there.
     */
    private static final int MINUS = 5;
    private static final int WIDTH = 6;
    private static final int PLUS = 7;
    private static final int BUILD = 8;
    /**
     * Upper cell at view index i maps to upper[i - 9], so index 9 is upper[0] and index 26 is
     * upper[17].
     */
    private static final int UPPER_START = 9;

    protected final Player player;
    protected final ItemStack tool;

    /**
     * Kept as EMPTY rather than null, because View.getItem hands these objects out directly and
     * callers test isEmpty on them.
     */
    protected ItemStack base = ItemStack.EMPTY;
    protected ItemStack fill = ItemStack.EMPTY;
    protected final ItemStack[] upper = new ItemStack[MAX_WIDTH];
    /**
     * Kept within 1..MAX_WIDTH by the clamp in clicked.
     */
    protected int width = DEFAULT_WIDTH;

    protected RoadToolSettingsMenu(int id, Inventory inventory, ItemStack tool) {
        super(MenuType.GENERIC_9x3, id);
        this.player = inventory.player;
        this.tool = tool;
        // A new array holds nulls, and getItem calls isEmpty on its elements, so every entry must
        // start as EMPTY.
        Arrays.fill(upper, ItemStack.EMPTY);

        // All view cells go through the same View container: display-only glass for
        // the label cells, the real working set for the item cells.
        Container view = new View();
        // Each view slot's menu index equals its container index, which ViewSlot and isRealSlot
        // rely on.
        for (int i = 0; i < SIZE; i++) {
            addSlot(new ViewSlot(view, i));
        }

        // Player inventory: 27 main + 9 hotbar, with the usual gap above the hotbar.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9..35 become menu slots 27..53, and the hotbar's 0..8 become
                // 54..62, so SIZE..SIZE+36 covers both.
                addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    /** A display item with the given count, name and extra tooltip lines. */
    protected abstract ItemStack labelled(Item item, int count, Component name, List<Component> lore);

    /** Write the working set back into the tool. */
    protected abstract void save();

    /** The width kept in the wand's settings, within 1..MAX_WIDTH; DEFAULT_WIDTH when none is kept. */
    public static int storedWidth(CompoundTag config) {
        // Example: a stored 0 gives 1, a stored 40 gives 18, and a missing key gives 3.
        return config.contains("RoadWidth") ? Math.max(1, Math.min(MAX_WIDTH, config.getInt("RoadWidth"))) : DEFAULT_WIDTH;
    }

    public static Component title(Player player) {
        return Texts.tr(player, "gui.roads.title");
    }

    @Override
    public void clicked(int slot, int button, ClickType clickType, Player player) {
        if (slot >= 0 && slot < SIZE) {
            // Width buttons: plain click = ±1, shift+click = ±5.
            if (slot == MINUS || slot == PLUS) {
                // QUICK_MOVE is the click type vanilla reports for a shift+click.
                int amount = clickType == ClickType.QUICK_MOVE ? 5 : 1;
                // Example: width 16 with shift+plus gives 21, clamped to 18; width 3 with
                // shift+minus gives -2, clamped to 1. Items already in cells past the new width
                // stay in upper and keep showing.
                width = Math.max(1, Math.min(MAX_WIDTH, width + (slot == PLUS ? amount : -amount)));
                // Sends the changed WIDTH icon, whose count is the width, and the newly greyed or
                // opened cells to the client.
                broadcastChanges();
                return;
            }
            if (slot == BUILD) {
                // Only the server acts; on the client the click just returns.
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.closeContainer(); // closing runs removed(), which saves first
                    RoadToolActions.buildRoad(serverPlayer, tool);
                }
                return;
            }
            // Returning here also keeps super from picking up or swapping the icon stacks.
            if (!isRealSlot(slot)) {
                return; // glass labels and greyed-out surface cells: no interaction
            }
        }
        // Player inventory slots and indices outside the menu, such as vanilla's
        // outside-the-window click, take the normal path.
        super.clicked(slot, button, clickType, player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        // The && binds first, so this rejects empty slots anywhere and any view cell that is not
        // currently usable.
        if (!slot.hasItem() || index < SIZE && !isRealSlot(index)) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        // From the view, the stack goes to the player inventory filling from the hotbar end; from
        // the inventory, it tries base, then fill, then the usable upper cells in order, one item
        // per cell since each holds 1.
        if (index < SIZE) {
            if (!moveItemStackTo(stack, SIZE, SIZE + 36, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, SLOT_BASE, SLOT_BASE + 1, false)   // base
                && !moveItemStackTo(stack, SLOT_FILL, SLOT_FILL + 1, false)   // fill
                && !moveItemStackTo(stack, UPPER_START, UPPER_START + width, false)) {
            return ItemStack.EMPTY;
        }
        // A fully moved stack clears the source slot; a partly moved one only marks it changed.
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        // Double-click collecting never draws from icon or greyed cells.
        return slot.index >= SIZE || isRealSlot(slot.index);
    }

    @Override
    public boolean canDragTo(Slot slot) {
        return slot.index >= SIZE || isRealSlot(slot.index);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void removed(Player player) {
        super.removed(player); // vanilla drops the carried stack
        // The client's copy of the menu is removed too, so saving is limited to the server side.
        if (!player.level().isClientSide()) {
            save();
        }
    }

    /**
     * Reads the live width, so a width change alters which upper cells are usable at once.
     */
    private boolean isRealSlot(int index) {
        return index == SLOT_BASE || index == SLOT_FILL
                || index >= UPPER_START && index < UPPER_START + width;
    }

    /** Icon for a display-only cell. */
    private ItemStack display(int index) {
        // Icons are built fresh on each call, so the WIDTH paper shows the current width both as
        // its count and in its name.
        return switch (index) {
            case LABEL_BASE -> labelled(Items.BLACK_STAINED_GLASS_PANE, 1, Texts.tr(player, "gui.roads.base_tooltip"),
                    List.of(Texts.tr(player, "gui.roads.label_right")));
            case LABEL_FILL -> labelled(Items.BLACK_STAINED_GLASS_PANE, 1, Texts.tr(player, "gui.roads.fill_tooltip"),
                    List.of(Texts.tr(player, "gui.roads.label_right")));
            case MINUS -> labelled(Items.RED_STAINED_GLASS_PANE, 1, Texts.tr(player, "gui.roads.width_minus"),
                    List.of(Texts.tr(player, "gui.roads.width_step")));
            case WIDTH -> labelled(Items.PAPER, width, Texts.tr(player, "gui.roads.width_value", width),
                    List.of(Texts.tr(player, "gui.roads.upper_hint")));
            case PLUS -> labelled(Items.LIME_STAINED_GLASS_PANE, 1, Texts.tr(player, "gui.roads.width_plus"),
                    List.of(Texts.tr(player, "gui.roads.width_step")));
            case BUILD -> labelled(Items.ANVIL, 1, Texts.tr(player, "gui.roads.build"),
                    List.of(Texts.tr(player, "gui.roads.build_hint")));
            // Reached for index 4 and for empty upper cells past the width; the first gets a blank
            // white pane, the others a grey one.
            default -> index >= UPPER_START
                    ? labelled(Items.GRAY_STAINED_GLASS_PANE, 1, Texts.tr(player, "gui.roads.outside_width"), List.of())
                    : labelled(Items.WHITE_STAINED_GLASS_PANE, 1, Component.literal(" "), List.of());
        };
    }

    /** Routes display slots to {@link #display} and item slots to the working set. */
    private final class View implements Container {
        @Override
        public int getContainerSize() {
            return SIZE;
        }

        @Override
        public boolean isEmpty() {
            // Always reports non-empty, since icon cells always hold a display stack.
            return false;
        }

        @Override
        public ItemStack getItem(int index) {
            if (index == SLOT_BASE) return base;
            if (index == SLOT_FILL) return fill;
            if (index >= UPPER_START && index < SIZE) {
                ItemStack stack = upper[index - UPPER_START];
                // A filled cell past the width still returns its item rather than the grey icon.
                if (stack.isEmpty() && index >= UPPER_START + width) {
                    return display(index); // greyed-out cells past the current width
                }
                return stack;
            }
            return display(index);
        }

        @Override
        public ItemStack removeItem(int index, int count) {
            // Icon and greyed cells yield nothing, so their display stacks are never handed out.
            if (!isRealSlot(index)) return ItemStack.EMPTY;
            ItemStack stack = getItem(index);
            if (stack.isEmpty()) return ItemStack.EMPTY;
            // split shrinks the stored stack object itself, so the working set changes in place;
            // setItem is only needed to swap in EMPTY once it is used up.
            ItemStack taken = stack.split(count);
            if (stack.isEmpty()) {
                setItem(index, ItemStack.EMPTY);
            }
            return taken;
        }

        @Override
        public ItemStack removeItemNoUpdate(int index) {
            if (!isRealSlot(index)) return ItemStack.EMPTY;
            ItemStack stack = getItem(index);
            setItem(index, ItemStack.EMPTY);
            return stack;
        }

        @Override
        public void setItem(int index, ItemStack stack) {
            // Writes to icon indices fall through every branch and are dropped.
            if (index == SLOT_BASE) {
                base = stack;
            } else if (index == SLOT_FILL) {
                fill = stack;
            } else if (index >= UPPER_START && index < SIZE) {
                upper[index - UPPER_START] = stack;
            }
        }

        @Override
        public int getMaxStackSize() {
            // With the slot's own limit of 1, each cell holds a single item.
            return 1;
        }

        /**
         * Nothing to do on change; the working set is saved only when the menu is removed.
         */
        @Override
        public void setChanged() {
        }

        @Override
        public boolean stillValid(Player player) {
            return true;
        }

        @Override
        public void clearContent() {
        }
    }

    private final class ViewSlot extends Slot {
        ViewSlot(Container container, int index) {
            // Lays cells out on the 18-pixel grid below the title: index 10 is column 1, row 1, at
            // (26, 36).
            super(container, index, 8 + index % 9 * 18, 18 + index / 9 * 18);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Only block items can go into a usable cell.
            return isRealSlot(getContainerSlot()) && stack.getItem() instanceof BlockItem;
        }

        @Override
        public boolean mayPickup(Player player) {
            return isRealSlot(getContainerSlot());
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }
}
