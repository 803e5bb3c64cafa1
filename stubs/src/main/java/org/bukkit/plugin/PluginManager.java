// Stand-in for Bukkit (not its code): hands events to the plugins' listeners.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Event;

public class PluginManager {
    public final List<Consumer<Event>> listeners = new ArrayList<>();

    /**
     * No priorities or ignoreCancelled, unlike Bukkit.
     */
    public void callEvent(Event event) {
        listeners.forEach(listener -> listener.accept(event));
    }
}
