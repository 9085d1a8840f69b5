package net.minecraft.nbt;

// Stand-in of Minecraft 1.20.1 (EndTag): only the members this mod calls.
import java.io.DataOutput;

public final class EndTag implements Tag {
    public static final EndTag f_128534_ = new EndTag();

    private EndTag() {
    }

    @Override public byte m_7060_() { return TAG_END; }
    @Override public Tag m_6426_() { return this; }
    /**
     * getAsString gives an empty string in this stub; Minecraft's EndTag gives END.
     */
    @Override public String m_7916_() { return ""; }
    @Override public void m_6434_(DataOutput out) { }
    @Override public String toString() { return "END"; }
}
