// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named map of tags that really stores, reads, tests and removes values. */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte m_7060_() { return TAG_COMPOUND; }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** Whether the key holds a tag of that type; 99 means any number. */
    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        if (t == null) return false;
        if (type == 99) return t.m_7060_() >= 1 && t.m_7060_() <= 6;
        return t.m_7060_() == type;
    }

    public void m_128473_(String key) { tags.remove(key); }

    private Object value(String key, int type) {
        Tag t = tags.get(key);
        return t instanceof Value v && v.type() == type ? v.value() : null;
    }

    /** Any number type reads as a number; anything else reads as 0. */
    private Number number(String key) {
        return tags.get(key) instanceof Value v && v.value() instanceof Number n ? n : 0;
    }

    public void m_128405_(String key, int v) { tags.put(key, new Value(TAG_INT, v)); }
    public void m_128356_(String key, long v) { tags.put(key, new Value(TAG_LONG, v)); }
    public void m_128347_(String key, double v) { tags.put(key, new Value(TAG_DOUBLE, v)); }
    public void m_128379_(String key, boolean v) { tags.put(key, new Value(TAG_BYTE, (byte) (v ? 1 : 0))); }
    public void m_128359_(String key, String v) { tags.put(key, new Value(TAG_STRING, v)); }
    public void m_128385_(String key, int[] v) { tags.put(key, new Value(TAG_INT_ARRAY, v.clone())); }

    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public boolean m_128471_(String key) { return number(key).intValue() != 0; }

    public String m_128461_(String key) {
        Object v = value(key, TAG_STRING);
        return v instanceof String s ? s : "";
    }

    public int[] m_128465_(String key) {
        Object v = value(key, TAG_INT_ARRAY);
        return v instanceof int[] a ? a : new int[0];
    }

    /** Returns the stored compound, or a new empty one that is not attached. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
