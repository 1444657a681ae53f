// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package com.mojang.serialization;

/** Builds a value from its data; the host's codecs read a JSON object. */
public interface Codec<A> {
    /**
     * Real codecs decode through DynamicOps, not from JSON directly.
     */
    A decode(com.google.gson.JsonObject json);
}
