/*
 * Gives the mod a settings screen reachable from the mod list: inscrire registers a factory that
 * builds it with the calling screen as parent, and its one button goes back through m_7379_, which
 * passes that parent to m_91152_.
 */
package com.morecubic.port1201;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModContainer;

/** L'écran de réglages du mod, ouvert depuis la liste des mods (point d'extension de Forge 1.20.1). */
public final class EcranReglages extends Screen {

    private final Screen parent;

    private EcranReglages(String modid, Screen parent) {
        // The title is the translation key modid + ".configuration.title".
        super(Component.m_237115_(modid + ".configuration.title"));
        this.parent = parent;
    }

    public static void inscrire(ModContainer mod) {
        String modid = mod.getModId();
        mod.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((jeu, parent) -> new EcranReglages(modid, parent)));
    }

    @Override
    protected void m_7856_() {
        // A 200-wide button at x = f_96543_/2 - 100, 27 above f_96544_; at f_96543_ 320 it spans
        // 60 to 260. Pressing it runs m_7379_.
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, bouton -> m_7379_())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ - 27, 200, 20).m_253136_());
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(parent);
    }

    @Override
    public void m_88315_(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        super.m_88315_(g, sourisX, sourisY, partiel);
        // Drawn after super's rendering so it is painted on top, at x f_96543_/2 and y 15.
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 15, 0xFFFFFF);
    }
}
