package net.minecraft.network.chat;

// Stand-in of Minecraft 1.20.1 (ComponentContents): only the members this mod calls.
public interface ComponentContents {
    /** EMPTY */
    ComponentContents f_237124_ = new ComponentContents() {
        @Override public String toString() { return "empty"; }
    };
}
