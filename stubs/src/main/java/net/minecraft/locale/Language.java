// Stand-in for Minecraft (not its code): the current language's translations.
package net.minecraft.locale;

import java.util.Map;

public class Language {
    /**
     * Starts empty, unlike Minecraft, whose default instance loads the English texts.
     */
    private static Language instance = new Language(Map.of());

    private final Map<String, String> texts;

    public Language(Map<String, String> texts) {
        this.texts = texts;
    }

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public String getOrDefault(String key, String fallback) {
        return texts.getOrDefault(key, fallback);
    }
}
