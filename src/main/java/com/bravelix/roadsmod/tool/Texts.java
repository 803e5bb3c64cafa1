/*
 * Builds translatable components whose fallback text comes from lang JSON bundled on the
 * classpath, picking Japanese for any language code starting with "ja" and English otherwise. The
 * key stays in the component, so a client that has its own translation for it can use that
 * instead. Files are loaded lazily, once per language, into a shared cache under a lock.
 */
package com.bravelix.roadsmod.tool;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side translations. Picks the lang JSON from /assets/roads/lang for a
 * player's language and falls back to English for keys that are missing.
 */
public final class Texts {
    /**
     * Language code to key-text map; a missing or unreadable file is cached as an empty map and
     * not read again.
     */
    private static final Map<String, Map<String, String>> LANGS = new HashMap<>();
    // Rewrites %d / %f style placeholders (optionally positional) to plain %s on load.
    private static final Pattern UNSUPPORTED_FORMAT = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");

    private Texts() {
    }

    public static MutableComponent tr(@Nullable Player player, String key, Object... args) {
        // A null or non-server player falls back to English.
        return Component.translatableWithFallback(key, fallback(languageOf(player), key), args);
    }

    public static MutableComponent tr(String language, String key, Object... args) {
        return Component.translatableWithFallback(key, fallback(language, key), args);
    }

    public static String languageOf(@Nullable Player player) {
        return player instanceof ServerPlayer serverPlayer ? serverPlayer.getLanguage() : "en_us";
    }

    private static String fallback(String language, String key) {
        // Example: "ja_jp" gives ja_jp, while "de_de" or null gives en_us.
        String lang = language != null && language.startsWith("ja") ? "ja_jp" : "en_us";
        String text = load(lang).get(key);
        if (text == null) {
            text = load("en_us").get(key);
        }
        // A key found in neither file falls back to the key itself.
        return text != null ? text : key;
    }

    /**
     * synchronized guards the shared HashMap, which is not safe for concurrent writes.
     */
    private static synchronized Map<String, String> load(String lang) {
        return LANGS.computeIfAbsent(lang, l -> {
            Map<String, String> map = new HashMap<>();
            try (InputStream in = Texts.class.getResourceAsStream("/assets/roads/lang/" + l + ".json")) {
                // A parse error is swallowed by the catch, leaving whatever entries were added
                // before it.
                if (in != null) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    json.entrySet().forEach(entry -> map
                            .put(entry.getKey(), UNSUPPORTED_FORMAT.matcher(entry.getValue().getAsString()).replaceAll("%$1s")));
                }
            } catch (Exception ignored) {
            }
            return map;
        });
    }
}
