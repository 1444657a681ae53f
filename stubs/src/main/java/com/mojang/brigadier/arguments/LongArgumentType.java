// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A long within bounds. */
public class LongArgumentType implements ArgumentType<Long> {
    private final long min;

    private LongArgumentType(long min) { this.min = min; }

    public static LongArgumentType longArg(long min) { return new LongArgumentType(min); }

    public static long getLong(CommandContext<?> ctx, String name) { return ctx.getArgument(name, Long.class); }

    /**
     * Parses the whole word with Long.parseLong, whereas Brigadier's parse reads it from a
     * StringReader.
     */
    public Long parse(String word) throws CommandSyntaxException {
        long v;
        try {
            v = Long.parseLong(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected long");
        }
        if (v < min) throw new CommandSyntaxException("Long must not be less than " + min + ", found " + v);
        return v;
    }
}
