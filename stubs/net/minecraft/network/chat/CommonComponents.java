package net.minecraft.network.chat;
// Stand-in of Minecraft 1.20.1 (CommonComponents): only the members this mod calls.

public class CommonComponents {
    /** GUI_DONE */
    public static final Component f_130655_ = Component.m_237115_("gui.done");

    private CommonComponents() { }
}
