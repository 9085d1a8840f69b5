package net.minecraft.util;

// Stand-in of Minecraft 1.20.1 (FormattedCharSink): only the members this mod calls.
import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    /** accept: one code point; false stops the walk */
    boolean m_6411_(int index, Style style, int codePoint);
}
