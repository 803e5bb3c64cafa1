// Stand-in for NeoForge (not its code): FML: finds mods by their META-INF/neoforge.mods.toml on the class path,
// scans that class path root for @Mod and @EventBusSubscriber classes, constructs each mod with the mod bus and
// registers each subscriber on the bus whose events it takes.
package net.neoforged.fml;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final List<String> MOD_IDS = new ArrayList<>();

    private ModLoader() {}

    public static void load() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path file = Path.of(toml.toURI());
            // Only a modId that comes straight after a [[mods]] header is picked up; NeoForge
            // parses the whole TOML file.
            Matcher modId = Pattern.compile("\\[\\[mods]]\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(file));
            List<String> ids = new ArrayList<>();
            while (modId.find()) ids.add(modId.group(1));
            MOD_IDS.addAll(ids);
            Path root = file.getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path path : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(path).toString().replace('/', '.').replace('\\', '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
            for (Class<?> c : classes) {
                if (c.isAnnotationPresent(Mod.class) && ids.contains(c.getAnnotation(Mod.class).value())) {
                    // Only a public constructor taking the mod bus alone is looked up; NeoForge
                    // also accepts constructors taking the mod container or the dist.
                    c.getConstructor(IEventBus.class).newInstance(MOD_BUS);
                }
            }
            for (Class<?> c : classes) {
                if (c.isAnnotationPresent(EventBusSubscriber.class) && ids.contains(c.getAnnotation(EventBusSubscriber.class).modid())) {
                    (takesModEvents(c) ? MOD_BUS : NeoForge.EVENT_BUS).register(c);
                }
            }
        }
    }

    private static boolean takesModEvents(Class<?> c) {
        for (Method m : c.getDeclaredMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0])) return true;
        }
        return false;
    }
}
