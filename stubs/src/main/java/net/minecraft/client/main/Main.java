// Stand-in for Minecraft (not its code): a singleplayer game driven by console lines (see README): loads the
// mods, makes a flat world, logs one creative player in and runs each line for 20 ticks.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Consumer;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.Util;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.IItemDecorator;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingSwapItemsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import org.bukkit.Bukkit;
import org.bukkit.event.block.BlockEvent;

public final class Main {
    private static final String USAGE = "usage: give|select|tp|aim|sneak|use|attack|swap|scroll|press|menu|click|close"
            + "|frame|fill|blocks|gamemode|op|deop|lang|protect|/<command>|relog|wait (see README)";
    private static final StringBuilder OUT = new StringBuilder();

    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    public static RegisterKeyMappingsEvent keys;
    public static RegisterGuiLayersEvent layers;
    public static RegisterItemDecorationsEvent decorations;
    public static PermissionGatherEvent.Nodes permissions;
    public static ServerPlayer player;
    public static Level level;

    static {
        // The event bus logs through log4j-api; the game's log goes to the console without log4j-core.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private Main() {}

    /**
     * Unlike Minecraft's Main, which parses launch options and starts the client, this reads
     * console lines from standard input until it ends, then posts ServerStoppingEvent.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            run(line);
        }
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(new MinecraftServer(new PlayerList(List.of(player)))));
    }

    /** Prints what the game shows the player. */
    public static void print(String text) {
        System.out.println(text);
        OUT.append(text).append('\n');
    }

    /** Loads the mods once, then makes a new world and logs a new creative player in. */
    public static synchronized void start() throws Exception {
        if (keys == null) {
            ModLoader.load();
            ModLoader.MOD_BUS.post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
            ModLoader.MOD_BUS.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
            ModLoader.MOD_BUS.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
            ModLoader.MOD_BUS.post(new RegisterPayloadHandlersEvent());
            keys = ModLoader.MOD_BUS.post(new RegisterKeyMappingsEvent());
            layers = ModLoader.MOD_BUS.post(new RegisterGuiLayersEvent());
            decorations = ModLoader.MOD_BUS.post(new RegisterItemDecorationsEvent());
            permissions = NeoForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes());
            NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
        }
        // One map of changed blocks backs both the server and the client Level, so each sees the
        // other's edits at once, where Minecraft keeps two worlds synced by packets.
        Map<BlockPos, BlockState> changes = new HashMap<>();
        level = new Level(changes, false);
        player = new ServerPlayer(level, UUID.randomUUID());
        Minecraft mc = Minecraft.getInstance();
        mc.level = new Level(changes, true);
        mc.player = new LocalPlayer(mc.level, player);
        mc.connection = new ClientPacketListener();
        mc.screen = null;
        both(p -> p.position = new Vec3(0.5, 64, 0.5));
        language("en_us");
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** Runs one console line and lets 20 ticks pass; returns what was printed meanwhile. */
    public static String run(String line) {
        int start = OUT.length();
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) return "";
        try {
            if (!command(a, line.trim())) print(USAGE);
        } catch (RuntimeException e) {
            print(USAGE);
        }
        // Each line is followed by 20 ticks, one second of game time at 50 ms a tick.
        tick(20);
        return OUT.substring(start);
    }

    private static boolean command(String[] a, String line) {
        Minecraft mc = Minecraft.getInstance();
        Inventory inventory = player.getInventory();
        switch (a[0]) {
            case "give" -> {
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id(a[1])), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                if (stack.isEmpty() || !inventory.add(stack)) return false;
            }
            case "select" -> inventory.selected = Math.floorMod(Integer.parseInt(a[1]), 9);
            case "tp" -> both(p -> p.position = new Vec3(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3])));
            case "aim" -> {
                Vec3 view = new Vec3(Integer.parseInt(a[1]) + 0.5, Integer.parseInt(a[2]) + 1, Integer.parseInt(a[3]) + 0.5)
                        .subtract(player.getEyePosition(1.0F)).normalize();
                both(p -> p.view = view);
            }
            case "sneak" -> both(p -> p.shiftKeyDown = a[1].equals("on"));
            case "use" -> use();
            case "attack" -> {
                // Breaks the aimed block at once, with no breaking time, unless a handler cancels
                // the key press; Minecraft removes blocks this quickly only in creative.
                mc.options.keyAttack.setDown(true);
                if (!post(new InputEvent.InteractionKeyMappingTriggered(mc.options.keyAttack))
                        && player.pick(5.0, 1.0F, false) instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
                    level.removeBlock(hit.getBlockPos(), false);
                }
                mc.options.keyAttack.setDown(false);
            }
            case "swap" -> {
                if (!post(new LivingSwapItemsEvent.Hands(player))) {
                    ItemStack main = inventory.getItem(inventory.selected);
                    inventory.setItem(inventory.selected, inventory.getItem(Inventory.SLOT_OFFHAND));
                    inventory.setItem(Inventory.SLOT_OFFHAND, main);
                }
            }
            case "scroll" -> {
                int notches = Integer.parseInt(a[1]);
                for (int i = 0; i < Math.abs(notches); i++) {
                    if (!post(new InputEvent.MouseScrollingEvent(Math.signum(notches)))) {
                        // One notch up moves the selection one slot left and wraps within the nine
                        // hotbar slots: from slot 0, floorMod(-1, 9) gives 8, as in Minecraft.
                        inventory.selected = Math.floorMod(inventory.selected - Integer.signum(notches), 9);
                    }
                }
            }
            case "press" -> keys.mappings.stream()
                    .filter(k -> k.getTranslatedKeyMessage().getString().equalsIgnoreCase(a[1])).forEach(KeyMapping::click);
            case "menu" -> {
                print("[menu] " + mc.screen.title.getString());
                for (Slot slot : player.containerMenu.slots) {
                    if (slot.hasItem()) print("[menu] " + slot.index + " " + describe(slot.getItem()));
                }
                print("[menu] carried " + describe(player.containerMenu.getCarried()));
            }
            case "click" -> player.containerMenu.clicked(Integer.parseInt(a[1]), 0,
                    a.length > 2 && a[2].equals("shift") ? ClickType.QUICK_MOVE : ClickType.PICKUP, player);
            case "close" -> player.closeContainer();
            case "frame" -> frame();
            case "fill" -> {
                BlockState state = state(a[7]);
                box(a, pos -> level.setBlock(pos, state, 3));
            }
            case "blocks" -> box(a, pos -> print("[block] " + pos + " " + level.getBlockState(pos)));
            case "gamemode" -> {
                if (!a[1].matches("creative|survival")) return false;
                player.getAbilities().instabuild = a[1].equals("creative");
            }
            case "op", "deop" -> both(p -> p.permissionLevel = a[0].equals("op") ? 2 : 0);
            case "lang" -> language(a[1]);
            case "protect" -> {
                int[] c = box(a);
                // Registers the player with Bukkit, plus a listener that cancels every block event
                // inside the box, acting as a protection plugin would.
                Bukkit.PLAYERS.put(player.getUUID(), new org.bukkit.entity.Player());
                Bukkit.getPluginManager().listeners.add(event -> {
                    if (event instanceof BlockEvent e && inside(e.getBlock(), c)) e.setCancelled(true);
                });
            }
            case "relog" -> {
                player.closeContainer();
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
                NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
            }
            case "wait" -> tick(20 * Integer.parseInt(a[1]));
            default -> {
                if (!line.startsWith("/")) return false;
                try {
                    COMMANDS.execute(line.substring(1), new CommandSourceStack(player));
                } catch (CommandSyntaxException e) {
                    print("[chat] " + e.getMessage());
                }
            }
        }
        return true;
    }

    /** Right-click: on a block within reach, else in the air. */
    private static void use() {
        HitResult hit = player.pick(5.0, 1.0F, false);
        InteractionHand hand = InteractionHand.MAIN_HAND;
        if (hit instanceof BlockHitResult blockHit && hit.getType() == HitResult.Type.BLOCK) {
            if (!post(new PlayerInteractEvent.RightClickBlock(player, hand))) {
                player.getItemInHand(hand).getItem().useOn(new UseOnContext(player, hand, blockHit));
            }
        } else {
            // In the air only the event is posted; Minecraft then also calls the item's use, and
            // on a block it tries the block's own interaction before useOn.
            post(new PlayerInteractEvent.RightClickItem(player, hand));
        }
    }

    /** Draws the world stage and the HUD, and prints what was drawn. */
    private static void frame() {
        Minecraft mc = Minecraft.getInstance();
        Vec3 camera = player.getEyePosition(1.0F);
        LevelRenderer.BOXES.clear();
        // Only this render stage is posted, whereas Minecraft posts each stage every frame.
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), new Camera(camera)));
        print("[world] " + LevelRenderer.BOXES.size() + " boxes");
        for (double[] b : LevelRenderer.BOXES) {
            print(String.format("[box] %.2f %.2f %.2f %.2f %.2f %.2f #%02x%02x%02x", b[0] + camera.x, b[1] + camera.y, b[2] + camera.z,
                    b[3] + camera.x, b[4] + camera.y, b[5] + camera.z, (int) (b[6] * 255), (int) (b[7] * 255), (int) (b[8] * 255)));
        }
        GuiGraphics graphics = new GuiGraphics();
        layers.layers.values().forEach(layer -> layer.render(graphics, new DeltaTracker() {}));
        Map<String, String> rows = new TreeMap<>();
        // Texts recorded as "yyyy xxxx text" sort by row and then column. Characters 0 to 3 key
        // the row and the text starts at index 10, so each screen row prints as one line.
        graphics.texts.stream().sorted().forEach(t -> rows.merge(t.substring(0, 4), t.substring(10), (a, b) -> a + "  " + b));
        rows.values().forEach(row -> print("[hud] " + row));
        for (int i = 0; i < 9; i++) {
            ItemStack stack = player.getInventory().getItem(i);
            IItemDecorator decorator = decorations.decorators.get(stack.getItem());
            if (decorator != null) {
                GuiGraphics slot = new GuiGraphics();
                decorator.render(slot, mc.font, stack, 20 * i, 0);
                print("[decoration] slot " + i + " " + stack.getHoverName().getString() + ": " + slot.fills + " fills");
            }
        }
    }

    private static boolean post(Event event) {
        NeoForge.EVENT_BUS.post(event);
        return ((ICancellableEvent) event).isCanceled();
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Util.millis += 50;
            level.gameTime++;
            // Only the client pre-tick event fires; Minecraft also posts the post-tick and server
            // tick events.
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        }
    }

    private static void both(Consumer<Player> change) {
        change.accept(player);
        change.accept(Minecraft.getInstance().player);
    }

    private static ResourceLocation id(String text) {
        ResourceLocation id = ResourceLocation.parse(text);
        if (!BuiltInRegistries.ITEM.keySet().contains(id) && !BuiltInRegistries.BLOCK.keySet().contains(id)) {
            throw new IllegalArgumentException("Unknown id " + text);
        }
        return id;
    }

    private static String describe(ItemStack stack) {
        return stack.isEmpty() ? "nothing" : stack.getHoverName().getString() + " x" + stack.getCount();
    }

    private static int[] box(String[] a) {
        int[] c = new int[6];
        for (int i = 0; i < 6; i++) c[i] = Integer.parseInt(a[i + 1]);
        return c;
    }

    private static void box(String[] a, Consumer<BlockPos> action) {
        int[] c = box(a);
        for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
            for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
                for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) action.accept(new BlockPos(x, y, z));
            }
        }
    }

    private static boolean inside(org.bukkit.block.Block block, int[] c) {
        return between(block.getX(), c[0], c[3]) && between(block.getY(), c[1], c[4]) && between(block.getZ(), c[2], c[5]);
    }

    private static boolean between(int v, int a, int b) {
        return v >= Math.min(a, b) && v <= Math.max(a, b);
    }

    /** A block state written as id[prop=value,...]. */
    private static BlockState state(String text) {
        int bracket = text.indexOf('[');
        BlockState state = BuiltInRegistries.BLOCK.get(id(bracket < 0 ? text : text.substring(0, bracket))).defaultBlockState();
        if (bracket >= 0) {
            // Strips the brackets: roads:asphalt[layers=4] gives the id roads:asphalt and the
            // single pair layers=4.
            for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
                String[] kv = pair.split("=");
                Property<?> property = state.getProperties().stream().filter(p -> p.getName().equals(kv[0])).findFirst().orElseThrow();
                state = with(state, property, kv[1]);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return state.setValue(property, property.getValue(value).orElseThrow());
    }

    /** Sets the client and server language: the given one over English, from every mod's lang files. */
    private static void language(String code) {
        Map<String, String> texts = new HashMap<>();
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        namespaces.addAll(ModLoader.MOD_IDS);
        // English loads first, so the chosen language's entries overwrite it and any missing keys
        // fall back to English.
        for (String lang : List.of("en_us", code)) {
            for (String namespace : namespaces) {
                try (InputStream in = Main.class.getResourceAsStream("/assets/" + namespace + "/lang/" + lang + ".json")) {
                    if (in != null) {
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                                .entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        Language.inject(new Language(texts));
        player.language = code;
    }
}
