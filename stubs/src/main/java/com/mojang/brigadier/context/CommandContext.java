// Stand-in for Brigadier (not its code): a running command.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {}
