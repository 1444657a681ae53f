// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** A registered value with its key and tags. */
public interface Holder<T> {
    T m_203334_();

    boolean m_203565_(ResourceKey<T> key);

    boolean m_203656_(TagKey<T> tag);

    /** A value known by its key and tags. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final java.util.Set<TagKey<T>> tags;

        public Reference(ResourceKey<T> key, T value, java.util.Set<TagKey<T>> tags) {
            this.key = key;
            this.value = value;
            this.tags = tags;
        }

        public T m_203334_() { return value; }

        public ResourceKey<T> m_205785_() { return key; }

        public boolean m_203565_(ResourceKey<T> k) { return key.equals(k); }

        public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
    }
}
