package net.minecraft.client;
// Stand-in of Minecraft 1.20.1 (Options): only the members this mod calls.

public class Options {
    /** hideGui */
    public boolean f_92062_;
    /** languageCode */
    public String f_92075_ = "en_us";
    /** pauseOnLostFocus */
    public boolean f_92126_ = true;
}
