/*
 * Drives the in-game book screen from the client side. It opens the book by using the item,
 * renders a frame whose recorded draws list each text and item stack with its position, then
 * clicks or types at those positions. Helpers turn a frame into its strings (textes), the items
 * after a heading (apres) or the first draw of an item (objet), so every assertion reads what the
 * last render showed. Tests cover search, entry pages with history, page turning, language
 * fallback, and a separate JVM that runs the game from its title screen.
 */
package com.seltevio.livre;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.seltevio.Essai;
import com.seltevio.Extract;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class LivreTest {
    /** Le joueur du client se sert du livre : l'écran qu'il ouvre. */
    private static LivreEcran ouvrir() {
        Minecraft jeu = Essai.monde().minecraft();
        jeu.f_91074_.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Extract.LIVRE.get()));
        jeu.f_91072_.m_233721_(jeu.f_91074_, InteractionHand.MAIN_HAND);
        // The open screen is read right after the use call, so the book must open its screen
        // during that call.
        return (LivreEcran) jeu.f_91080_;
    }

    /** Ce qu'une image de l'écran dessine : textes et objets, à leur place. */
    private static List<Drawn> image(LivreEcran livre) {
        // Each call builds a fresh GuiGraphics, so the returned list holds one frame only.
        GuiGraphics g = new GuiGraphics(Minecraft.m_91087_(), null);
        livre.m_88315_(g, 0, 0, 0);
        return g.standin$drawn;
    }

    private static List<Object> textes(LivreEcran livre) {
        // Keeps only String contents; item stacks and any other draws are dropped.
        return image(livre).stream().map(Drawn::what).filter(String.class::isInstance).toList();
    }

    /** Les objets dessinés après ce texte, jusqu'au texte suivant. */
    private static List<Drawn> apres(List<Drawn> image, String texte) {
        // Starts just after the first draw whose content equals texte and stops at the first draw
        // that is not an ItemStack, so the result is one run of consecutive items.
        int i = image.stream().map(Drawn::what).toList().indexOf(texte), j = i + 1;
        while (j < image.size() && image.get(j).what() instanceof ItemStack) j++;
        return image.subList(i + 1, j);
    }

    private static void cliquer(LivreEcran livre, Drawn d) {
        // Clicks with button 0 at the draw's own recorded point.
        livre.m_6375_(d.x(), d.y(), 0);
    }

    private static Drawn objet(List<Drawn> image, Item objet) {
        // Matches by item only, not by count, and throws if the frame draws none.
        return image.stream().filter(d -> d.what() instanceof ItemStack p && p.m_150930_(objet)).findFirst().orElseThrow();
    }

    private static void taper(LivreEcran livre, String texte) {
        // Each character goes through the screen's character handler with no modifiers.
        for (char c : texte.toCharArray()) livre.m_5534_(c, 0);
    }

    @Test
    void ouvreLeLexiqueEtCherche() {
        LivreEcran livre = ouvrir();
        assertTrue(textes(livre).containsAll(List.of("Extract", "Machines", "Whisk")));
        // After typing confit, only matching sections stay; two more letters leave no match, and
        // two backspaces bring back confit.
        livre.m_6375_(livre.f_96543_ / 2, livre.f_96544_ / 2 - 118, 0); // le champ de recherche
        taper(livre, "confit");
        assertTrue(textes(livre).contains("Confitures"));
        assertFalse(textes(livre).contains("Pâtes") || textes(livre).contains("Machines"));
        taper(livre, "zz");
        assertTrue(textes(livre).contains("Nothing matches."));
        livre.m_7933_(GLFW_KEY_BACKSPACE, 0, 0); // dans le champ, Retour arrière efface
        livre.m_7933_(GLFW_KEY_BACKSPACE, 0, 0);
        assertTrue(textes(livre).contains("Confitures"));
        // Clicking the first drawn item opens its entry page.
        cliquer(livre, image(livre).stream().filter(d -> d.what() instanceof ItemStack).findFirst().orElseThrow());
        assertTrue(textes(livre).contains("Index")); // la fiche : le champ caché garde le focus
        // Here backspace leaves the page instead of editing the hidden field, so the Index text
        // disappears.
        livre.m_7933_(GLFW_KEY_BACKSPACE, 0, 0);
        assertFalse(textes(livre).contains("Index"));
    }

    @Test
    void ficheAvecRecetteUsagesEtLiens() {
        LivreEcran livre = ouvrir();
        // Opens the compressor's entry from the index.
        cliquer(livre, objet(image(livre), Extract.COMPRESSEUR_FRIGORIFIQUE.get()));
        List<Drawn> fiche = image(livre);
        List<Drawn> grille = apres(fiche, "How to make it"); // 3 de large, 2 de haut
        // Six draws across 3 distinct x and 2 distinct y positions confirm a 3 by 2 grid.
        assertEquals(6, grille.size());
        assertEquals(3, grille.stream().map(Drawn::x).distinct().count());
        assertEquals(2, grille.stream().map(Drawn::y).distinct().count());
        assertTrue(((ItemStack) grille.get(4).what()).m_150930_(Items.f_42153_));
        // The first item under Used to make is the freezer. Clicking it follows the link, and each
        // backspace then steps back one page: freezer, compressor, index.
        Drawn usage = apres(fiche, "Used to make").get(0);
        assertTrue(((ItemStack) usage.what()).m_150930_(Extract.FREEZER_ITEM.get()));
        cliquer(livre, usage);
        assertTrue(textes(livre).containsAll(List.of("Un congélateur sur deux", "Back")));
        livre.m_7933_(GLFW_KEY_BACKSPACE, 0, 0);
        assertTrue(textes(livre).contains("La pièce maîtresse du"));
        livre.m_7933_(GLFW_KEY_BACKSPACE, 0, 0);
        assertTrue(textes(livre).contains("Machines"));
    }

    @Test
    void tourneLesPagesJusquAuBout() {
        LivreEcran livre = ouvrir();
        // x is the screen centre; 150 to either side are the next and previous page buttons.
        int x = livre.f_96543_ / 2, y = livre.f_96544_ / 2 + 90; // les boutons de page, de part et d'autre du bas
        // The arrow keys and the buttons both turn one spread.
        livre.m_7933_(GLFW_KEY_RIGHT, 0, 0);
        assertTrue(textes(livre).contains("Produits"));
        livre.m_6375_(x + 150, y, 0);
        assertTrue(textes(livre).contains("Oil Press"));
        livre.m_6375_(x - 150, y, 0);
        livre.m_7933_(GLFW_KEY_LEFT, 0, 0);
        assertTrue(textes(livre).contains("Machines"));
        // doubles() + 1 clicks reach the last spread and push past it. The extra right key then
        // shows that turning stops at the end.
        for (int i = 0; i <= livre.doubles(); i++) livre.m_6375_(x + 150, y, 0);
        livre.m_7933_(GLFW_KEY_RIGHT, 0, 0);
        assertTrue(textes(livre).contains("Beurres aromatisés de"));
        livre.m_7933_(GLFW_KEY_LEFT, 0, 0);
        assertTrue(textes(livre).contains("Huiles aromatisées de"));
        livre.m_7933_(GLFW_KEY_BACKSPACE, 0, 0); // sans historique : retour au lexique
        assertTrue(textes(livre).contains("Machines"));
    }

    @Test
    void langueIllisibleRepliSurLaSuivante() {
        Options options = Essai.monde().minecraft().f_91066_;
        options.f_92075_ = "de_de"; // livre/de_de.json des essais ne se lit pas
        try {
            assertTrue(textes(ouvrir()).containsAll(List.of("Extract", "Machines")));
        } finally {
            // This runs even when the assertion fails, so the unreadable language does not stay
            // set for later tests.
            options.f_92075_ = "en_us";
        }
    }

    /** L'outil de capture, dans un dossier où livre_essai.txt nomme un monde : un jeu à part (il lit ce fichier une fois). */
    @Test
    void captureDepuisLEcranTitre(@TempDir Path dossier) throws Exception {
        // The game run by Capture reads this file from its working directory, hence the temp
        // folder as that directory.
        Files.writeString(dossier.resolve("livre_essai.txt"), "Essai\n");
        // Uses the same java binary and class path as the test, so the child JVM sees the same
        // classes.
        Process jeu = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Capture.class.getName())
                .directory(dossier.toFile()).redirectErrorStream(true).start();
        // All output is read to end of stream before waitFor, so the child never stalls on a full
        // pipe. Merging stderr makes the whole output the failure message.
        String sortie = new String(jeu.getInputStream().readAllBytes());
        assertEquals(0, jeu.waitFor(), sortie);
        assertTrue(sortie.contains("livre vu, jeu fini"), sortie);
    }

    /** Le jeu à l'écran titre, puis ses ticks jusqu'à ce qu'il s'arrête. */
    static final class Capture {
        public static void main(String[] args) {
            Host h = Host.boot(Dist.CLIENT);
            Minecraft jeu = h.minecraft();
            // Clearing the level, the player and the screen leaves the game in its title state
            // before any tick.
            jeu.f_91073_ = null;
            jeu.f_91074_ = null;
            jeu.m_91152_(null);
            boolean livre = false;
            // Stops after 3000 ticks or when m_91396_ turns false; livre stays true once any tick
            // has shown the book screen.
            for (int t = 0; t < 3000 && jeu.m_91396_(); t++) livre |= h.tick(1).minecraft().f_91080_ instanceof LivreEcran;
            // The test expects "livre vu, jeu fini": the book was shown and the game ended by
            // itself within the tick limit.
            System.out.println((livre ? "livre vu" : "livre jamais vu") + (jeu.m_91396_() ? ", jeu en cours" : ", jeu fini"));
        }
    }
}
