package net.minecraft.client.resources.language;
// Stand-in of Minecraft 1.20.1 (LanguageManager): only the members this mod calls. The selected language is the options' language code.

import net.minecraft.client.Options;

public class LanguageManager {
    private final Options options;

    public LanguageManager(Options options) {
        this.options = options;
    }

    /** getSelected */
    public String m_264236_() {
        return options.f_92075_;
    }
}
