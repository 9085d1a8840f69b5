package net.minecraft.nbt;

// Stand-in of Minecraft 1.20.1 (NumericTag): only the members this mod calls.
public abstract class NumericTag implements Tag {
    /** getAsNumber */
    public abstract Number m_8103_();

    /** getAsInt */
    public int m_7047_() { return m_8103_().intValue(); }

    /** getAsLong */
    public long m_7046_() { return m_8103_().longValue(); }

    /** getAsFloat */
    public float m_7057_() { return m_8103_().floatValue(); }

    /** getAsByte */
    public byte m_7063_() { return m_8103_().byteValue(); }

    @Override public Tag m_6426_() { return this; }
    /**
     * A plain number here, unlike Minecraft, whose text keeps the type suffix, such as 5L.
     */
    @Override public String m_7916_() { return String.valueOf(m_8103_()); }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.m_7060_() == m_7060_() && n.m_8103_().equals(m_8103_());
    }

    @Override public int hashCode() { return m_8103_().hashCode(); }
}
