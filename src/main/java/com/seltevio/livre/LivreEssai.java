package com.seltevio.livre;

import com.morecubic.port1201.ClientTickEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Outil de capture du livre, actif seulement si {@code livre_essai.txt} existe dans le
 * dossier courant. Depuis l'écran titre, charge le monde nommé dans ce fichier, confirme
 * les dialogues qui suivent, ouvre le livre, enregistre une capture PNG par double page
 * puis quitte le jeu.
 */
public final class LivreEssai {
    private static final Path FICHIER = Path.of("livre_essai.txt");

    /**
     * Null means not checked yet; the file is looked up once, so creating it later has no effect
     * until restart.
     */
    private static Boolean actif;
    private static boolean ouvert;
    private static int tick;
    private static int attente;
    private static int numero;

    private LivreEssai() {
    }

    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        if (actif == null) {
            actif = Files.exists(FICHIER);
        }
        if (!actif) {
            return;
        }
        Minecraft jeu = Minecraft.m_91087_();
        jeu.f_91066_.f_92126_ = false;

        // Avant d'entrer en jeu : charger le monde depuis l'écran titre, puis cliquer
        // régulièrement les boutons de confirmation, sans jamais « Backup » ni « Cancel ».
        if (jeu.f_91074_ == null) {
            // The flag makes the world load only once; if reading the file or loading fails, the
            // game quits.
            if (jeu.f_91080_ instanceof TitleScreen && !ouvert) {
                ouvert = true;
                try {
                    jeu.m_231466_().m_233133_(Minecraft.m_91087_().f_91080_, Files.readString(FICHIER).trim());
                } catch (Exception e) {
                    jeu.m_91395_();
                }
            } else if (jeu.f_91080_ != null && ++attente % 40 == 0) {
                for (GuiEventListener e : jeu.f_91080_.m_6702_()) {
                    if (e instanceof Button b) {
                        // Lower-casing with Locale.ROOT keeps the match the same in every locale.
                        // "load" must match exactly, and only the first matching button is clicked
                        // per pass.
                        String texte = b.m_6035_().getString().toLowerCase(Locale.ROOT);
                        if ((texte.contains("proceed") || texte.contains("continue") || texte.contains("yes")
                                || texte.equals("load"))
                                && !texte.contains("backup") && !texte.contains("cancel")) {
                            b.m_5691_();
                            break;
                        }
                    }
                }
            }
            return;
        }
        // This counts only ticks spent in the world.
        tick++;
        if (tick == 60) {
            LivreEcran.ouvrir("morefood_extract");
        }
        // Each pass saves the spread shown on the previous pass, then shows the next one. With 3
        // spreads: tick 70 shows 0, 80 saves livre_01, 90 saves livre_02, and 100 saves livre_03
        // and quits.
        if (tick > 60 && (tick - 60) % 10 == 0 && jeu.f_91080_ instanceof LivreEcran livre) {
            if (numero > 0) {
                // Two-digit numbering keeps files in order up to 99; file N holds spread N−1.
                Screenshot.m_92295_(jeu.f_91069_, String.format("livre_%02d.png", numero),
                        jeu.m_91385_(), message -> {});
            }
            if (numero >= livre.doubles()) {
                jeu.m_91395_();
                return;
            }
            livre.montrer(numero++);
        }
        // A hard stop at 6000 ticks (5 minutes) in case the book never opens or is closed.
        if (tick > 6000) {
            jeu.m_91395_();
        }
    }
}
