/*
 * Defines two boolean permission nodes whose default grants them only to a non-null player at
 * permission level 2 or higher. Both nodes are handed to the permission system when nodes are
 * gathered, and the class can check a node for a server player.
 */
package com.bravelix.roadsmod.permission;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.permission.PermissionAPI;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;
import net.neoforged.neoforge.server.permission.nodes.PermissionTypes;

public class ModPermissions {

    public static final PermissionNode<Boolean> ROAD_TOOL = new PermissionNode<>(
        "roads", "tool.use", PermissionTypes.BOOLEAN,
        (player, uuid, contexts) -> player != null && player.hasPermissions(2));

    public static final PermissionNode<Boolean> COMMAND_UNDO = new PermissionNode<>(
        "roads", "command.undo", PermissionTypes.BOOLEAN,
        (player, uuid, contexts) -> player != null && player.hasPermissions(2));

    private static final List<PermissionNode<?>> ALL_NODES = List.of(ROAD_TOOL, COMMAND_UNDO);

    /**
     * Adds every entry of ALL_NODES in one call, so a new node left out of that list is never
     * registered.
     */
    public static void onPermissionGather(PermissionGatherEvent.Nodes event) {
        event.addNodes(ALL_NODES);
    }

    public static boolean hasPermission(ServerPlayer player, PermissionNode<Boolean> node) {
        // Level 2 players pass without asking PermissionAPI, so a permission handler that denies
        // the node cannot block them.
        if (player.hasPermissions(2)) {
            return true;
        }
        return PermissionAPI.getPermission(player, node);
    }
}
