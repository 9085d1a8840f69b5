package net.minecraft.network.chat;

// Stand-in of Minecraft 1.20.1 (FormattedText): only the members this mod calls.
public interface FormattedText {
    String getString();
}
