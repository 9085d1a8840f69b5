/*
 * Draws the infuser's machine screen: a dark panel, slot frames, one glass tube per TUBES entry
 * with its liquid, floating aromate, bubbles and progress bar, then the oil tank, energy gauge and
 * thermometer, and hover tooltips on top. All live values are read from the menu (courant, huile,
 * temperature, cran, avance, brulure) on every frame. The block entity from infuseur() may be
 * null, so every read of it is guarded and falls back to an empty look. Temperatures become pixel
 * heights through hauteur on a 20 to 140 scale.
 */
package com.seltevio.infuseur.client;

import com.seltevio.client.screen.MachineScreens;
import com.seltevio.infuseur.InfuseurBlockEntity;
import com.seltevio.infuseur.InfuseurMenu;
import com.mojang.blaze3d.vertex.PoseStack;
import com.morecubic.port1201.Fluides;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.fluids.FluidStack;

public class InfuseurScreen extends AbstractContainerScreen<InfuseurMenu> {
    /**
     * Colours are ARGB with a fully opaque alpha byte.
     */
    private static final int CADRE = 0xFF1A1A1A;
    private static final int OR = 0xFFC9A227;
    private static final int OR_CLAIR = 0xFFE7C766;
    private static final int ENCRE = 0xFF241A0E;

    /**
     * Positions below are offsets from the panel's top-left corner; the tank and thermometer are
     * both 64 px tall, the tubes 46 px.
     */
    private static final int TUBE_Y0 = 40;
    private static final int TUBE_Y1 = 86;
    private static final int CUVE_X0 = 9;
    private static final int CUVE_X1 = 21;
    private static final int CUVE_Y0 = 22;
    private static final int CUVE_Y1 = 86;
    private static final int COURANT_X0 = 25;
    private static final int COURANT_X1 = 29;
    private static final int THERMO_X0 = 155;
    private static final int THERMO_X1 = 163;
    private static final int THERMO_Y0 = 22;
    private static final int THERMO_Y1 = 86;
    /**
     * Thermometer scale ends; hauteur clamps readings outside this range to the ends.
     */
    private static final float T_MIN = 20f;
    private static final float T_MAX = 140f;

    public InfuseurScreen(InfuseurMenu menu, Inventory inventaire, Component titre) {
        super(menu, inventaire, titre);
        // Panel size, used as width and height when the background is filled.
        this.f_97726_ = 200;
        this.f_97727_ = 214;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97728_ = 8;
        this.f_97730_ = 19;
        this.f_97731_ = 121;

        // One button per CRANS entry, stacked 22 px apart from y 20, so the third (k = 2) sits at
        // y 64.
        for (int k = 0; k < InfuseurBlockEntity.CRANS.length; k++) {
            // The lambda needs an effectively final copy of the loop index to send as the button
            // id.
            int bouton = k;
            this.m_142416_(Button.m_253074_(
                            Component.m_237113_(InfuseurBlockEntity.CRANS[k] + "°C"),
                            b -> f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, bouton))
                    .m_252987_(f_97735_ + 167, f_97736_ + 20 + k * 22, 30, 18).m_253136_());
        }
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partiel, int sourisX, int sourisY) {
        int l = f_97735_;
        int t = f_97736_;
        // Fills the whole panel before the machine frame and its gradient are drawn over it.
        g.m_280509_(l, t, l + f_97726_, t + f_97727_, 0xFF0E0E0E);

        g.m_280509_(l + 4, t + 14, l + 196, t + 112, CADRE);
        g.m_280024_(l + 5, t + 15, l + 195, t + 111, 0xFF2A2A2A, 0xFF141414);

        // Frame behind the player inventory, from 2 px above Y_INVENTAIRE to 4 px above the
        // bottom.
        g.m_280509_(l + 14, t + InfuseurMenu.Y_INVENTAIRE - 2, l + 186, t + f_97727_ - 4, CADRE);

        // Each tube gets two 16 px input frames left and right of its column centre, 2 px apart,
        // and an output frame centred under it.
        for (int i = 0; i < InfuseurBlockEntity.TUBES; i++) {
            int cx = l + InfuseurMenu.COLONNES[i];
            caseVide(g, cx - 17, t + InfuseurMenu.Y_HAUT);
            caseVide(g, cx + 1, t + InfuseurMenu.Y_HAUT);
            caseVide(g, cx - 8, t + InfuseurMenu.Y_SORTIE);
            tube(g, i, cx, t, partiel);
        }

        caseVide(g, l + InfuseurMenu.X_SEAU, t + InfuseurMenu.Y_SEAU);
        caseVide(g, l + InfuseurMenu.X_FLACONS, t + InfuseurMenu.Y_FLACONS);

        cuve(g, l, t);

        MachineScreens.energyGauge(g, l + COURANT_X0, t + CUVE_Y0,
                l + COURANT_X1, t + CUVE_Y1, f_97732_.courant(), InfuseurBlockEntity.CAPACITE_FE);

        thermometre(g, l, t);

        // Le cran choisi est souligné.
        int k = f_97732_.cran();
        // A 1 px line at y 39 + k*22, one pixel below the 18 px button at 20 + k*22.
        g.m_280509_(l + 167, t + 39 + k * 22, l + 197, t + 40 + k * 22, OR_CLAIR);
    }

    /** Le tube de verre, son liquide, l'aromate en suspension et son avancement. */
    private void tube(GuiGraphics g, int i, int cx, int t, float partiel) {
        // The tube is 12 px wide, centred on the column.
        int x0 = cx - 6;
        int x1 = cx + 6;
        int y0 = t + TUBE_Y0;
        int y1 = t + TUBE_Y1;

        float brulure = f_97732_.brulure(i);
        // Glass turns red once brulure passes 0.05, the same threshold used for the bar and
        // tooltip.
        int verre = brulure > 0.05f ? 0xFF8A2A1A : 0xFF7E9AA0;
        g.m_280509_(x0 - 1, y0 - 1, x1 + 1, y1 + 1, verre);
        g.m_280509_(x0, y0, x1, y1, 0xFF1C2428);

        InfuseurBlockEntity be = f_97732_.infuseur();
        InfuseurBlockEntity.Tube tube = be == null ? null : be.tube(i);
        if (tube != null && tube.plein()) {
            // The tint is forced opaque before drawing the gradient.
            int c = 0xFF000000 | tube.teinte();
            // Liquid starts 6 px below the tube top, leaving headspace.
            g.m_280024_(x0 + 1, y0 + 6, x1 - 1, y1 - 1, c, assombrir(c));
            g.m_280509_(x0 + 2, y0 + 7, x0 + 3, y1 - 3, 0x55FFFFFF);

            if (!tube.aromate().m_41619_()) {
                PoseStack pose = g.m_280168_();
                pose.m_85836_();
                // The aromate bobs 2 px up and down around y0 + 18; adding i to the sine's phase
                // keeps the tubes out of step.
                pose.m_85837_(cx - 5, y0 + 18 + 2.0 * Math.sin((f_96541_.f_91073_.m_46467_() + partiel) * .1 + i), 0);
                // Scaling by 0.62 shrinks a 16 px item to about 10 px so it fits inside the 12 px
                // tube; push and pop keep the transform local.
                pose.m_85841_(.62f, .62f, 1f);
                g.m_280480_(tube.aromate(), 0, 0);
                pose.m_85849_();
            }

            // Les bulles : le signe que cela cuit.
            if (be.chauffe() && be.temperature() >= 60f && tube.actif()) {
                float heure = f_96541_.f_91073_.m_46467_() + partiel;
                for (int b = 0; b < 4; b++) {
                    // Each bubble loops through a 0 to 1 cycle; the 0.25 steps spread the four
                    // bubbles evenly, and i * 0.4 shifts each tube.
                    float cycle = ((heure * .03f + b * .25f + i * .4f) % 1f);
                    // A bubble rises 36 px from 3 px above the bottom; at cycle 0.5 it is 18 px
                    // up.
                    int by = (int) (y1 - 3 - cycle * (y1 - y0 - 10));
                    // Horizontal spot stays within x0 + 3 to x0 + 9; for tube 0 the four bubbles
                    // sit at offsets 0, 5, 3 and 1.
                    int bx = x0 + 3 + (b * 5 + i) % 7;
                    g.m_280509_(bx, by, bx + 2, by + 2, 0xAAFFFFFF);
                }
            }
        }

        // L'avancement, juste sous le tube.
        float avance = f_97732_.avance(i);
        // The track is 14 px wide; the fill is round(14 * avance), so 0.5 gives 7 px.
        g.m_280509_(x0 - 1, y1 + 2, x1 + 1, y1 + 4, ENCRE);
        if (avance > 0) {
            g.m_280509_(x0 - 1, y1 + 2, x0 - 1 + Math.round((x1 - x0 + 2) * avance), y1 + 4,
                    brulure > 0.05f ? 0xFFC8322A : OR);
        }
    }

    /** La cuve d'huile. */
    private void cuve(GuiGraphics g, int l, int t) {
        int x0 = l + CUVE_X0, x1 = l + CUVE_X1;
        int y0 = t + CUVE_Y0, y1 = t + CUVE_Y1;
        g.m_280509_(x0 - 1, y0 - 1, x1 + 1, y1 + 1, ENCRE);
        g.m_280509_(x0, y0, x1, y1, 0xFF1A1610);

        int quantite = f_97732_.huile();
        if (quantite > 0) {
            int c = 0xFF000000 | couleurDHuile();
            // Fill is the oil fraction of CAPACITE_HUILE, capped at 1; half a tank raises it 32 of
            // the 64 px.
            int y = y1 - Math.round((y1 - y0) * Math.min(1f, quantite / (float) InfuseurBlockEntity.CAPACITE_HUILE));
            g.m_280024_(x0, y, x1, y1, c, assombrir(c));
        }
    }

    /** Le thermomètre du bain. */
    private void thermometre(GuiGraphics g, int l, int t) {
        int x0 = l + THERMO_X0, x1 = l + THERMO_X1;
        int y0 = t + THERMO_Y0, y1 = t + THERMO_Y1;
        // The frame reaches 4 px below the column to surround the bulb.
        g.m_280509_(x0 - 1, y0 - 1, x1 + 1, y1 + 4, ENCRE);
        g.m_280509_(x0, y0, x1, y1, 0xFFE8E2D2);

        // Les seuils à 80 et 100 °C.
        int y80 = hauteur(80f, y0, y1);
        int y100 = hauteur(100f, y0, y1);
        // Green marks the 80 to 100 band; red runs from 100 to the top.
        g.m_280509_(x1 + 1, y100, x1 + 3, y80, 0xFF3FAF4A);
        g.m_280509_(x1 + 1, y0, x1 + 3, y100, 0xFFC8322A);

        float temp = f_97732_.temperature();
        int y = hauteur(temp, y0, y1);
        // The column is red above 100, green from 80 to 100, orange below 80.
        int vif = temp > 100f ? 0xFFC8322A
                : temp >= 80f ? 0xFF3FAF4A : 0xFFD08A2A;
        g.m_280509_(x0 + 2, y, x1 - 2, y1 + 2, vif);
        g.m_280509_(x0, y1, x1, y1 + 3, temp > 100f ? 0xFFC8322A : 0xFFD08A2A);
    }

    private static int hauteur(float temperature, int y0, int y1) {
        // Maps T_MIN..T_MAX to 0..1 and clamps, so 200 °C pins to the top and 0 °C to the bottom.
        float f = Math.max(0f, Math.min(1f, (temperature - T_MIN) / (T_MAX - T_MIN)));
        return y1 - Math.round((y1 - y0) * f);
    }

    @Override
    public void m_88315_(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        super.m_88315_(g, sourisX, sourisY, partiel);
        m_280072_(g, sourisX, sourisY);

        int l = f_97735_;
        int t = f_97736_;
        MachineScreens.energyTooltip(g, f_96547_, l + COURANT_X0, t + CUVE_Y0, l + COURANT_X1, t + CUVE_Y1,
                sourisX, sourisY, f_97732_.courant(), InfuseurBlockEntity.CAPACITE_FE);

        // The tank tooltip shows the fluid name, or the empty-tank key, over the amount against a
        // fixed 4000 mB.
        if (dedans(sourisX, sourisY, l + CUVE_X0, t + CUVE_Y0, l + CUVE_X1, t + CUVE_Y1)) {
            FluidStack huile = f_97732_.infuseur() == null ? FluidStack.EMPTY : f_97732_.infuseur().huile();
            Component nom = huile.isEmpty()
                    ? Component.m_237115_("gui.morefood_extract.infuseur.cuve_vide")
                    : Fluides.getHoverName(huile);
            g.m_280666_(f_96547_, List.of(nom,
                    Component.m_237113_(f_97732_.huile() + " / 4000 mB")), sourisX, sourisY);
        }

        // The hover box is widened 3 px right and down to cover the side scale and part of the
        // bulb.
        if (dedans(sourisX, sourisY, l + THERMO_X0, t + THERMO_Y0, l + THERMO_X1 + 3, t + THERMO_Y1 + 3)) {
            g.m_280557_(f_96547_, Component.m_237110_("gui.morefood_extract.infuseur.bain",
                    Math.round(f_97732_.temperature()), InfuseurBlockEntity.CRANS[f_97732_.cran()]), sourisX, sourisY);
        }

        for (int i = 0; i < InfuseurBlockEntity.TUBES; i++) {
            int cx = l + InfuseurMenu.COLONNES[i];
            // The hover area includes the glass border and the 4 px below the tube holding the
            // progress bar.
            if (dedans(sourisX, sourisY, cx - 7, t + TUBE_Y0, cx + 7, t + TUBE_Y1 + 4)) {
                g.m_280557_(f_96547_, tubeInfo(i), sourisX, sourisY);
            }
        }
    }

    private Component tubeInfo(int i) {
        InfuseurBlockEntity be = f_97732_.infuseur();
        // A missing block entity and a tube that is not full both show the empty-tube text.
        if (be == null || !be.tube(i).plein()) {
            return Component.m_237115_("gui.morefood_extract.infuseur.tube_vide");
        }
        // Progress rounds to a whole percent, so 0.456 shows 46.
        int pourcent = Math.round(f_97732_.avance(i) * 100f);
        return Component.m_237110_(f_97732_.brulure(i) > 0.05f
                ? "gui.morefood_extract.infuseur.tube_brule" : "gui.morefood_extract.infuseur.tube", pourcent);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int sourisX, int sourisY) {
        // Title at y 4 in light gold; the second label uses its stored position, set to 19, 121 in
        // m_7856_.
        g.m_280614_(f_96547_, f_96539_, f_97728_, 4, OR_CLAIR, false);
        g.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, OR, false);
    }

    /** La couleur de l'huile en cuve, lue sur son nom. */
    private int couleurDHuile() {
        FluidStack huile = f_97732_.infuseur() == null ? FluidStack.EMPTY : f_97732_.infuseur().huile();
        // The colour comes from substrings of the fluid's registry path, tested in order, with a
        // warm default.
        String nom = huile.isEmpty() ? "" : BuiltInRegistries.f_257020_
                .m_7981_(huile.getFluid()).m_135815_();
        if (nom.contains("olive")) return 0x00B8A838;
        if (nom.contains("coco")) return 0x00F2EEE2;
        if (nom.contains("tournesol") || nom.contains("sunflower")) return 0x00E6B43A;
        return 0x00C8A060;
    }

    private static void caseVide(GuiGraphics g, int x, int y) {
        // An 18 px dark border around a 16 px gradient, then a faint line across the top.
        g.m_280509_(x - 1, y - 1, x + 17, y + 17, ENCRE);
        g.m_280024_(x, y, x + 16, y + 16, 0xFF9A855A, 0xFF7E6B45);
        g.m_280509_(x, y, x + 16, y + 1, 0x33000000);
    }

    private static int assombrir(int c) {
        // Each channel drops to three quarters with integer division, so 200 becomes 150; alpha is
        // forced opaque.
        int r = ((c >> 16) & 0xFF) * 3 / 4;
        int v = ((c >> 8) & 0xFF) * 3 / 4;
        int b = (c & 0xFF) * 3 / 4;
        return 0xFF000000 | (r << 16) | (v << 8) | b;
    }

    private static boolean dedans(int x, int y, int x0, int y0, int x1, int y1) {
        // Half-open box: the right and bottom edges are outside.
        return x >= x0 && x < x1 && y >= y0 && y < y1;
    }
}
