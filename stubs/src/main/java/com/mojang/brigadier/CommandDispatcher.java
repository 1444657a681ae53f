// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Holds the command trees and runs a command line: literals first, then arguments. */
public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    /**
     * Returns the builder, where Brigadier's register returns the built command node.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        LiteralArgumentBuilder<S> old = roots.get(command.getLiteral());
        if (old == null) roots.put(command.getLiteral(), command);
        else command.getChildren().forEach(old::then);
        return command;
    }

    public Map<String, LiteralArgumentBuilder<S>> getRoots() { return roots; }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Each argument takes exactly one whitespace-separated word, unlike Brigadier, whose
        // argument types may read quoted text or the rest of the line.
        String[] words = input.trim().split("\\s+");
        LiteralArgumentBuilder<S> root = roots.get(words[0]);
        if (root == null || !root.getRequirement().test(source)) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        }
        Map<String, Object> args = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        for (int i = 1; i < words.length; i++) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException failure = null;
            List<ArgumentBuilder<S, ?>> children = new ArrayList<>(node.getChildren());
            children.sort((a, b) -> (b instanceof LiteralArgumentBuilder ? 1 : 0) - (a instanceof LiteralArgumentBuilder ? 1 : 0));
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> lit) {
                    if (lit.getLiteral().equals(words[i])) {
                        next = child;
                        break;
                    }
                } else if (child instanceof RequiredArgumentBuilder<?, ?> arg) {
                    try {
                        args.put(arg.getName(), arg.getType().parse(words[i]));
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        failure = e;
                    }
                }
            }
            if (next == null) {
                throw failure != null ? failure : new CommandSyntaxException("Incorrect argument for command");
            }
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        return node.getCommand().run(new CommandContext<>(source, args));
    }
}
