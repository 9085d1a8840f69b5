package net.minecraft.network.chat;

// Stand-in of Minecraft 1.20.1 (Component): only the members this mod calls.
import java.util.List;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends FormattedText {
    /** getStyle */
    Style m_7383_();

    /** getContents */
    ComponentContents m_214077_();

    /** getSiblings */
    List<Component> m_7360_();

    /** The text: the contents (translated through Language) then the siblings. */
    @Override
    default String getString() {
        StringBuilder b = new StringBuilder();
        ComponentContents contents = m_214077_();
        if (contents instanceof LiteralContents l) b.append(l.f_237368_());
        else if (contents instanceof TranslatableContents t) b.append(t.text());
        for (Component sibling : m_7360_()) b.append(sibling.getString());
        return b.toString();
    }

    /** copy */
    default MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(m_214077_());
        copy.m_6270_(m_7383_());
        for (Component sibling : m_7360_()) copy.m_7220_(sibling);
        return copy;
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(new LiteralContents(text));
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(new TranslatableContents(key, new Object[0]));
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    /** empty */
    static MutableComponent m_237119_() {
        return new MutableComponent(ComponentContents.f_237124_);
    }
}
