package net.minecraft.client.gui.screens;
// Stand-in of Minecraft 1.20.1 (TitleScreen): only the members this mod calls. The screen shown when no world is loaded.

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237115_("narrator.screen.title"));
    }
}
