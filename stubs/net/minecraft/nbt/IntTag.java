package net.minecraft.nbt;

// Stand-in of Minecraft 1.20.1 (IntTag): only the members this mod calls.
import java.io.DataOutput;
import java.io.IOException;

/**
 * Unlike Minecraft's IntTag, there is no equals or hashCode, so equal values compare by identity.
 */
public final class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    /** valueOf */
    public static IntTag m_128679_(int value) {
        return new IntTag(value);
    }

    @Override public Number m_8103_() { return value; }
    @Override public byte m_7060_() { return TAG_INT; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeInt(value); }
    @Override public String toString() { return value + ""; }
}
