package net.minecraft.client.gui.components.events;
// Stand-in of Minecraft 1.20.1 (GuiEventListener): only the members this mod calls.

public interface GuiEventListener {
    /** mouseClicked */
    default boolean m_6375_(double x, double y, int button) { return false; }

    /** mouseScrolled */
    default boolean m_6050_(double x, double y, double delta) { return false; }

    /** keyPressed */
    default boolean m_7933_(int key, int scanCode, int modifiers) { return false; }

    /** charTyped */
    default boolean m_5534_(char c, int modifiers) { return false; }

    /** isMouseOver */
    default boolean m_5953_(double x, double y) { return false; }

    /** setFocused */
    void m_93692_(boolean focused);

    /** isFocused */
    boolean m_93696_();
}
