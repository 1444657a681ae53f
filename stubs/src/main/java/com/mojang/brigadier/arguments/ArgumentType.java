// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one word of a command into a value. */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
