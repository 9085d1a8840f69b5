package net.minecraft.nbt;

// Stand-in of Minecraft 1.20.1 (ByteTag): only the members this mod calls.
import java.io.DataOutput;
import java.io.IOException;

/**
 * Unlike Minecraft's ByteTag, there is no equals or hashCode here, so equal bytes compare by
 * identity.
 */
public final class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) {
        this.value = value;
    }

    /** valueOf */
    public static ByteTag m_128266_(byte value) {
        return new ByteTag(value);
    }

    /** valueOf(boolean) */
    public static ByteTag m_128273_(boolean value) {
        return new ByteTag((byte) (value ? 1 : 0));
    }

    @Override public Number m_8103_() { return value; }
    @Override public byte m_7060_() { return TAG_BYTE; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeByte(value); }
    @Override public String toString() { return value + "b"; }
}
