// Stand-in for NeoForge (not its code): extra context of a permission query.
package net.neoforged.neoforge.server.permission.nodes;

public final class PermissionDynamicContext<T> {}
