package net.minecraft.network.chat.contents;

// Stand-in of Minecraft 1.20.1 (TranslatableContents): only the members this mod calls.
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;

public final class TranslatableContents implements ComponentContents {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /** getKey */
    public String m_237508_() {
        return key;
    }

    /** The translated text, its %s and %n$s replaced by the arguments. */
    public String text() {
        String pattern = Language.m_128107_().m_6834_(key);
        Matcher m = FORMAT.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        int end = 0;
        while (m.find()) {
            out.append(pattern, end, m.start());
            end = m.end();
            String conversion = m.group(2);
            if (conversion.equals("%")) {
                out.append('%');
            } else if (conversion.equals("s")) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index outside the arguments is skipped here, dropping that placeholder;
                // Minecraft shows the whole raw translation instead.
                if (index >= 0 && index < args.length) {
                    Object arg = args[index];
                    // Components are flattened to plain text here and lose their styles, unlike in
                    // Minecraft.
                    out.append(arg instanceof FormattedText t ? t.getString() : String.valueOf(arg));
                }
            } else {
                return pattern; // MC refuses other conversions and shows the raw text
            }
        }
        return out.append(pattern.substring(end)).toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableContents t && t.key.equals(key) && Arrays.equals(t.args, args);
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
