package net.minecraft.nbt;

// Stand-in of Minecraft 1.20.1 (LongTag): only the members this mod calls.
import java.io.DataOutput;
import java.io.IOException;

public final class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) {
        this.value = value;
    }

    /** valueOf */
    public static LongTag m_128882_(long value) {
        // Always a new tag here; Minecraft reuses cached tags for small values.
        return new LongTag(value);
    }

    @Override public Number m_8103_() { return value; }
    @Override public byte m_7060_() { return TAG_LONG; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeLong(value); }
    @Override public String toString() { return value + "L"; }
}
