package net.minecraft.util;

// Stand-in of Minecraft 1.20.1 (FormattedCharSequence): only the members this mod calls.
import net.minecraft.network.chat.Style;

/** A line of styled text, walked code point by code point. */
@FunctionalInterface
public interface FormattedCharSequence {
    boolean m_13731_(FormattedCharSink sink);

    /** forward: the text as it reads, all in one style */
    static FormattedCharSequence m_13714_(String text, Style style) {
        return sink -> {
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                if (!sink.m_6411_(i, style, cp)) return false;
                i += Character.charCount(cp);
            }
            return true;
        };
    }

    /** The plain text of a sequence (the stand-in's way for fonts and tests to read it). */
    static String text(FormattedCharSequence sequence) {
        StringBuilder b = new StringBuilder();
        sequence.m_13731_((index, style, cp) -> {
            b.appendCodePoint(cp);
            return true;
        });
        return b.toString();
    }
}
