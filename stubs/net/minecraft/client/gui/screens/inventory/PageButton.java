package net.minecraft.client.gui.screens.inventory;
// Stand-in of Minecraft 1.20.1 (PageButton): only the members this mod calls.

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PageButton extends Button {
    public PageButton(int x, int y, boolean isForward, Button.OnPress onPress, boolean playTurnSound) {
        super(x, y, 23, 13, Component.m_237119_(), onPress, f_252438_);
    }
}
