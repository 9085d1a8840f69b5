package net.minecraft.network.chat;

// Stand-in of Minecraft 1.20.1 (Style): only the members this mod calls.
public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null);

    /**
     * This is the only attribute here; Minecraft's Style also holds color, italic and more.
     */
    private final Boolean bold;

    private Style(Boolean bold) {
        this.bold = bold;
    }

    /** withBold */
    public Style m_131136_(Boolean bold) {
        return new Style(bold);
    }

    @Override public boolean equals(Object o) { return o instanceof Style s && s.bold == bold; }
    @Override public int hashCode() { return bold == null ? 0 : bold ? 1 : 2; }
    @Override public String toString() { return "Style{bold=" + bold + "}"; }
}
