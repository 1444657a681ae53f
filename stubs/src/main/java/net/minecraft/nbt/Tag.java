// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.nbt;

/** A stored NBT value; the type ids are the real ones. */
public interface Tag {
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    byte TAG_BYTE = 1;

    byte m_7060_();

    Tag m_6426_();

    /** A plain value held as a tag. */
    record Value(byte type, Object value) implements Tag {
        public byte m_7060_() { return type; }
        public Tag m_6426_() { return value instanceof int[] a ? new Value(type, a.clone()) : this; }
        public String toString() { return value instanceof int[] a ? java.util.Arrays.toString(a) : String.valueOf(value); }
    }
}
