// Stand-in for Bukkit (not its code): the server's players and plugin manager; no player is a Bukkit player
// until the console's protect line starts it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    public static final Map<UUID, Player> PLAYERS = new HashMap<>();
    private static final PluginManager PLUGIN_MANAGER = new PluginManager();

    private Bukkit() {}

    public static Player getPlayer(UUID id) { return PLAYERS.get(id); }

    public static PluginManager getPluginManager() { return PLUGIN_MANAGER; }
}
