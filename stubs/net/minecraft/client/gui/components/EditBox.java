package net.minecraft.client.gui.components;
// Stand-in of Minecraft 1.20.1 (EditBox): only the members this mod calls. Typing, Backspace/Delete, arrows, Home/End edit a real value; drawing does nothing.

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private Consumer<String> responder;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    /** setValue */
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
        changed();
    }

    /** setHint */
    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    /** insertText: replaces nothing, inserts at the cursor within the max length. */
    public void m_94164_(String text) {
        StringBuilder allowed = new StringBuilder();
        for (char c : text.toCharArray()) if (allowedChar(c)) allowed.append(c);
        int room = maxLength - value.length();
        String add = allowed.length() > room ? allowed.substring(0, Math.max(0, room)) : allowed.toString();
        if (add.isEmpty()) return;
        value = value.substring(0, cursorPos) + add + value.substring(cursorPos);
        cursorPos += add.length();
        changed();
    }

    /** canConsumeInput */
    public boolean m_94204_() {
        return f_93624_ && m_93696_();
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!m_94204_()) return false;
        // Minecraft also handles Ctrl shortcuts for select-all, copy, cut and paste; this stub has
        // no selection or clipboard, so those keys return false.
        switch (key) {
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (cursorPos > 0) {
                    value = value.substring(0, cursorPos - 1) + value.substring(cursorPos);
                    cursorPos--;
                    changed();
                }
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (cursorPos < value.length()) {
                    value = value.substring(0, cursorPos) + value.substring(cursorPos + 1);
                    changed();
                }
            }
            case GLFW.GLFW_KEY_LEFT -> cursorPos = Math.max(0, cursorPos - 1);
            case GLFW.GLFW_KEY_RIGHT -> cursorPos = Math.min(value.length(), cursorPos + 1);
            case GLFW.GLFW_KEY_HOME -> cursorPos = 0;
            case GLFW.GLFW_KEY_END -> cursorPos = value.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!m_94204_() || !allowedChar(c)) return false;
        m_94164_(String.valueOf(c));
        return true;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        // Minecraft measures the shown text with the font and counts from the scroll offset; this
        // stub treats every character as wide as "a" and ignores scrolling.
        int chars = (int) (mouseX - m_252754_() - 4) / Math.max(1, font.m_92895_("a"));
        cursorPos = Math.max(0, Math.min(value.length(), chars));
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }

    private static boolean allowedChar(char c) {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }

    private void changed() {
        if (responder != null) responder.accept(value);
    }
}
