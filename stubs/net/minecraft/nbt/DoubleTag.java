package net.minecraft.nbt;

// Stand-in of Minecraft 1.20.1 (DoubleTag): only the members this mod calls.
import java.io.DataOutput;
import java.io.IOException;

/**
 * Unlike Minecraft's DoubleTag, there is no equals or hashCode, so equal values compare by
 * identity.
 */
public final class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) {
        this.value = value;
    }

    /** valueOf */
    public static DoubleTag m_128500_(double value) {
        return new DoubleTag(value);
    }

    @Override public Number m_8103_() { return value; }
    @Override public byte m_7060_() { return TAG_DOUBLE; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeDouble(value); }
    @Override public String toString() { return value + "d"; }
}
