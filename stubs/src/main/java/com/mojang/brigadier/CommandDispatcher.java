// Stand-in for Brigadier (not its code): the command tree; runs a line of literal words.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
        return command;
    }

    /**
     * Accepts only literal words; real Brigadier also parses argument nodes, redirects and
     * suggestions.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = null;
        Map<String, LiteralArgumentBuilder<S>> next = roots;
        for (String word : input.trim().split(" +")) {
            node = next.get(word);
            if (node == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            next = node.children;
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
