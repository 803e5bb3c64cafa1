// Stand-in for NeoForge (not its code): gathers the permission nodes of all mods.
package net.neoforged.neoforge.server.permission.events;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

public abstract class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {
        public final List<PermissionNode<?>> nodes = new ArrayList<>();

        public void addNodes(Iterable<PermissionNode<?>> added) {
            added.forEach(nodes::add);
        }
    }
}
