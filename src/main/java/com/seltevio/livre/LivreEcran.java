/*
 * Renders a two-page guide book for a mod, built from a per-language JSON resource and
 * cross-linked with the world's recipes. On the first init the book is loaded, the recipes are
 * indexed into a "produced by" map and a "used in" map, and each listed item is mapped to the
 * first entry that lists it. paginer then flows the index, filtered by the search text, and one
 * sheet per entry into a shared list of pages, two pages per spread. Each frame, render clears the
 * zones list and every block's draw call registers its clickable and tooltip zones again, and
 * mouse clicks read those zones. Navigation changes the spread number and keeps a history stack
 * that back links pop.
 */
package com.seltevio.livre;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.morecubic.port1201.Recettes;
import com.morecubic.port1201.RecipeHolder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipe;
import org.lwjgl.glfw.GLFW;

/**
 * Écran du livre guide d'un mod : un lexique avec recherche, puis une fiche
 * par entrée avec ses recettes et ses usages.
 */
public class LivreEcran extends Screen {

    // Couleurs en dur, comme un livre imprimé : elles ne suivent pas le thème du jeu.
    private static final int PAPIER = -726317;
    private static final int PAPIER_OMBRE = -1648456;
    private static final int COUVERTURE = -10864094;
    private static final int DOS = -12703978;
    private static final int TEXTE = -12965348;
    private static final int TITRE = -8766954;
    private static final int LIEN = -7714272;
    private static final int LIEN_SURVOL = -5218262;
    private static final int DISCRET = -6649232;
    private static final int CASE_FOND = -1911888;
    private static final int CASE_BORD = -4216190;

    /** Dimensions d'une page et de son contenu, en pixels. */
    private static final int PAGE_L = 168;
    private static final int PAGE_H = 208;
    private static final int MARGE = 14;
    private static final int HAUT_MIN = 22;       // écart minimal entre le haut de l'écran et le livre
    /**
     * Usable text width inside the margins: 168 - 2 * 14 = 140 pixels.
     */
    private static final int LARGEUR = PAGE_L - 2 * MARGE;
    /**
     * Vertical budget that couler fills on each page; content starts at MARGE, so it ends above
     * the page-number row at PAGE_H - MARGE + 1 = 195.
     */
    private static final int HAUTEUR = 172;
    private static final int LIGNE = 10;
    /**
     * Side of one item slot: a 16-pixel item plus a 1-pixel border on each side.
     */
    private static final int CASE = 18;

    /** Une entrée du lexique, telle qu'elle sort du fichier de langue. */
    private record Entree(String titre, ItemStack image, List<ItemStack> objets,
                          List<String> paragraphes, List<ItemStack> voir) {
        /**
         * Falls back in order: the explicit icon, then the first listed item, then a fixed default
         * item when the entry lists no items.
         */
        ItemStack icone() {
            return image != null ? image : (objets.isEmpty() ? new ItemStack(Items.f_42517_) : objets.get(0));
        }
        Component nom() {
            // Without an explicit title, the entry is named after the display name of its icon
            // stack.
            return titre != null ? Component.m_237113_(titre) : icone().m_41786_();
        }
    }

    /** Une page n'est qu'une liste de blocs empilés, que la mise en page déverse. */
    private interface Bloc {
        /**
         * Pixels the layout advances after this block; couler and render both sum these, so this
         * value must match what dessiner occupies.
         */
        int hauteur();
        void dessiner(GuiGraphics g, int x, int y);
    }

    /**
     * Index 0 of each pair is the French wording and index 1 the English one; mot picks between
     * them.
     */
    private static final Map<String, String[]> MOTS = Map.of(
            "lexique", new String[]{"Lexique", "Index"},
            "retour", new String[]{"Retour", "Back"},
            "fabrication", new String[]{"Fabrication", "How to make it"},
            "sert", new String[]{"Sert à fabriquer", "Used to make"},
            "voir", new String[]{"Voir aussi", "See also"},
            "chercher", new String[]{"Chercher...", "Search..."},
            "rien", new String[]{"Rien ne correspond.", "Nothing matches."},
            "vide", new String[]{"Ce livre est encore vide.", "This book is still empty."});

    private static String langue() {
        return Minecraft.m_91087_().m_91102_().m_264236_();
    }

    /**
     * Any language code starting with "fr" gives French and every other code gives English; cle
     * must be a key of MOTS, or get returns null and the indexing fails.
     */
    private static Component mot(String cle) {
        return Component.m_237113_(MOTS.get(cle)[langue().startsWith("fr") ? 0 : 1]);
    }

    // Chargement du fichier de structure : la langue d'abord, l'anglais en filet de sécurité.
    private static Livre charger(String mod) {
        // Tries the current language, then en_us, then fr_fr; the first file that exists and
        // parses as an object wins.
        for (String langue : new String[]{langue(), "en_us", "fr_fr"}) {
            JsonObject json = lire(mod, langue);
            if (json != null) return analyser(json);
        }
        // With no usable file, the book's title is the mod id and it has no categories, so paginer
        // shows the "vide" message.
        return new Livre(mod, "", List.of(), List.of());
    }

    private static JsonObject lire(String mod, String langue) {
        // Looks for <mod>:livre/<language>.json, for example livre/fr_fr.json.
        ResourceLocation id = new ResourceLocation(mod, "livre/" + langue + ".json");
        Optional<Resource> ressource = Minecraft.m_91087_().m_91098_().m_213713_(id);
        if (ressource.isEmpty()) return null;
        try (Reader lecteur = new InputStreamReader(ressource.get().m_215507_(), StandardCharsets.UTF_8)) {
            // A top level that is not a JSON object throws here as well, and the catch then makes
            // charger try the next language.
            return JsonParser.parseReader(lecteur).getAsJsonObject();
        } catch (Exception e) {
            return null; // un fichier de langue fautif ne doit pas casser le livre
        }
    }

    /**
     * Builds the book from the JSON, dropping entries with neither a resolvable item nor a title,
     * and categories left without entries.
     */
    private static Livre analyser(JsonObject json) {
        List<Categorie> categories = new ArrayList<>();
        for (JsonElement c : tableau(json, "categories")) {
            JsonObject cat = c.getAsJsonObject();
            List<Entree> entrees = new ArrayList<>();
            for (JsonElement e : tableau(cat, "entrees")) {
                JsonObject en = e.getAsJsonObject();
                List<ItemStack> objets = objets(en, "objets");
                String titre = en.has("titre") ? en.get("titre").getAsString() : null;
                if (objets.isEmpty() && titre == null) continue;
                // An unknown icon id gives null, and Entree.icone then falls back to the entry's
                // items.
                Item icone = en.has("icone") ? objet(en.get("icone").getAsString()) : null;
                entrees.add(new Entree(titre, icone == null ? null : new ItemStack(icone),
                        objets, paragraphes(en, "texte"), objets(en, "voir")));
            }
            if (!entrees.isEmpty())
                categories.add(new Categorie(cat.get("titre").getAsString(), entrees));
        }
        return new Livre(json.has("titre") ? json.get("titre").getAsString() : "",
                json.has("sous_titre") ? json.get("sous_titre").getAsString() : "",
                paragraphes(json, "intro"), categories);
    }

    /**
     * A missing key yields an empty array, so callers simply loop over nothing.
     */
    private static JsonArray tableau(JsonObject json, String cle) {
        return json.has(cle) ? json.getAsJsonArray(cle) : new JsonArray();
    }

    /**
     * Accepts a single string or an array of strings; each one is split on newlines, so "a\n\nb"
     * becomes "a", "" and "b", and the empty string later becomes a 5-pixel gap in texte.
     */
    private static List<String> paragraphes(JsonObject json, String cle) {
        List<String> liste = new ArrayList<>();
        if (!json.has(cle)) return liste;
        JsonElement e = json.get(cle);
        if (e.isJsonArray()) e.getAsJsonArray().forEach(p -> liste.addAll(List.of(p.getAsString().split("\n"))));
        else liste.addAll(List.of(e.getAsString().split("\n")));
        return liste;
    }

    /**
     * Ids that do not resolve are skipped without error, so the list may be shorter than the JSON
     * array.
     */
    private static List<ItemStack> objets(JsonObject json, String cle) {
        List<ItemStack> liste = new ArrayList<>();
        for (JsonElement e : tableau(json, cle)) {
            Item objet = objet(e.getAsString());
            if (objet != null) liste.add(new ItemStack(objet));
        }
        return liste;
    }

    /**
     * A malformed id parses to null; a registry miss, or a lookup that returns the filtered item,
     * also ends as null, so every caller treats all three cases as unknown.
     */
    private static Item objet(String id) {
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        return rl == null ? null : BuiltInRegistries.f_257033_.m_6612_(rl)
                .filter(o -> o != Items.f_41852_).orElse(null);
    }

    /**
     * Hit rectangle for one frame: pile, when set, gives the tooltip and action, when set, runs on
     * a left click.
     */
    private record Zone(int x, int y, int l, int h, ItemStack pile, Runnable action) {
        boolean contient(double mx, double my) {
            // Half-open bounds: with x = 10 and l = 16, columns 10 to 25 hit and column 26 does
            // not.
            return mx >= x && mx < x + l && my >= y && my < y + h;
        }
    }

    private record Livre(String titre, String sousTitre, List<String> intro, List<Categorie> categories) {}
    private record Categorie(String titre, List<Entree> entrees) {}

    private final String mod;
    private Livre livre;
    // Index des recettes, construit une seule fois par écran.
    private final Map<Item, List<Recipe<?>>> produisent = new HashMap<>();
    /**
     * Ingredient item to the distinct result items it appears in, kept in first-seen order.
     */
    private final Map<Item, Set<Item>> servent = new HashMap<>();
    /**
     * Index pages first, then the sheets; pages 2k and 2k+1 make up spread k.
     */
    private final List<List<Bloc>> pages = new ArrayList<>();
    /**
     * First page of each entry's sheet, rebuilt by every paginer call.
     */
    private final Map<Entree, Integer> pageDe = new HashMap<>();
    /**
     * Item to the first entry that lists it; drives every item link in sheets and recipes.
     */
    private final Map<Item, Entree> ficheDe = new HashMap<>();
    /**
     * Cleared at the start of each render and refilled by the drawn blocks, so clicks only reach
     * what the last frame drew.
     */
    private final List<Zone> zones = new ArrayList<>();
    /**
     * Spread numbers pushed by link jumps and popped by retour.
     */
    private final Deque<Integer> historique = new ArrayDeque<>();
    private int numeroDouble;             // double page affichée (0 = la première)
    private int lexiqueFin;               // numéro de page où commencent les fiches
    /**
     * Kept across init calls so a rebuilt search box shows the same text.
     */
    private String recherche = "";
    private EditBox champ;
    private PageButton avant, apres;
    /**
     * Last mouse position seen by render, read by blocks for hover colours.
     */
    private int mx, my;

    public LivreEcran(String mod) {
        super(Component.m_237115_("item." + mod + ".livre"));
        this.mod = mod;
    }

    /** Ouvre le livre du mod donné. */
    public static void ouvrir(String mod) {
        Minecraft.m_91087_().m_91152_(new LivreEcran(mod));
    }

    /**
     * Centres the two 168-pixel pages horizontally in the screen width.
     */
    private int gauche() { return (f_96543_ - PAGE_L * 2) / 2; }
    /**
     * Centres the book vertically but never closer than 22 pixels to the top, which leaves room
     * for the search box placed at haut() - 18; with a height of 240, (240 - 208) / 2 = 16 is
     * raised to 22.
     */
    private int haut() { return Math.max(HAUT_MIN, (f_96544_ - PAGE_H) / 2); }

    @Override
    protected void m_7856_() {
        // Only the first init loads and indexes; later calls keep the book and only rebuild the
        // widgets.
        if (livre == null) {
            livre = charger(mod);
            // Must run before paginer, because fiche reads produisent and servent.
            indexerRecettes();
            for (Categorie c : livre.categories())
                for (Entree e : c.entrees())
                    for (ItemStack o : e.objets()) ficheDe.putIfAbsent(o.m_41720_(), e);
        }
        champ = m_142416_(new EditBox(f_96547_, f_96543_ / 2 - 80, haut() - 18, 160, 14, mot("chercher")));
        champ.m_257771_(mot("chercher"));
        champ.m_94144_(recherche);
        champ.m_94151_(texte -> {
            // Repaginates only on a real change of text.
            if (texte.equals(recherche)) return;
            recherche = texte;
            paginer();
            // The old page numbers no longer match the new layout, so the history is dropped and
            // the view returns to the first spread.
            historique.clear();
            numeroDouble = 0;
            majBoutons();
        });

        int y = haut() + PAGE_H - 18;
        avant = m_142416_(new PageButton(gauche() + 10, y, false, b -> tourner(-1), true));
        apres = m_142416_(new PageButton(gauche() + PAGE_L * 2 - 33, y, true, b -> tourner(1), true));
        // The buttons and the search box exist by now, which majBoutons needs.
        paginer();
        majBoutons();
    }

    // --- Mise en page -------------------------------------------------------

    private void paginer() {
        pages.clear();
        pageDe.clear();
        List<Bloc> lexique = new ArrayList<>();
        // Normalising the filter the same way as the names lets "epee" match "Épée".
        String filtre = sansAccents(recherche.trim());
        // The title, subtitle and intro appear only when no search is active.
        if (filtre.isEmpty()) {
            lexique.add(new GrandTitre(livre.titre()));
            if (!livre.sousTitre().isEmpty()) texte(lexique, livre.sousTitre(), DISCRET, true);
            lexique.add(new Espace(6));
            for (String p : livre.intro()) {
                texte(lexique, p, TEXTE, false);
                lexique.add(new Espace(4));
            }
            lexique.add(new Espace(4));
        }
        List<Entree> listees = new ArrayList<>();
        for (Categorie c : livre.categories()) {
            List<Entree> retenues = c.entrees().stream().filter(e -> correspond(e, filtre)).toList();
            if (retenues.isEmpty()) continue;
            lexique.add(new TitreCategorie(c.titre()));
            for (Entree e : retenues) {
                lexique.add(new LigneLexique(e));
                listees.add(e);
            }
            lexique.add(new Espace(6));
        }
        if (listees.isEmpty())
            texte(lexique, (livre.categories().isEmpty() ? mot("vide") : mot("rien")).getString(), DISCRET, true);
        couler(lexique);
        // Padding to an even count makes the first sheet open on a left page; if the index fills 3
        // pages, a fourth empty one is added and lexiqueFin becomes 4.
        if (pages.size() % 2 == 1) pages.add(new ArrayList<>()); // les fiches commencent sur une nouvelle double page

        lexiqueFin = pages.size();
        // Every entry gets a sheet whatever the filter, so links keep working during a search.
        for (Categorie c : livre.categories())
            for (Entree e : c.entrees()) {
                // Recorded before couler, which opens the sheet's first page at exactly this
                // index.
                pageDe.put(e, pages.size());
                couler(fiche(e));
            }
    }

    /** Déverse une suite de blocs dans les pages, en commençant une nouvelle page. */
    private void couler(List<Bloc> blocs) {
        // Always opens a fresh page, so each sheet starts at the top of its own page, though not
        // always on the left.
        List<Bloc> page = new ArrayList<>();
        pages.add(page);
        int y = 0;
        for (int i = 0; i < blocs.size(); i++) {
            Bloc b = blocs.get(i);
            // Ne jamais laisser un titre de section seul au bas d'une page.
            int besoin = b.hauteur() + (b instanceof TitreCategorie && i + 1 < blocs.size()
                    ? blocs.get(i + 1).hauteur() : 0);
            // The page.isEmpty check stops a block taller than a page from opening empty pages
            // forever; such a block is placed anyway and overflows.
            if (y + besoin > HAUTEUR && !page.isEmpty()) {
                page = new ArrayList<>();
                pages.add(page);
                y = 0;
                // A spacer that would open a new page is dropped so pages never start with a gap.
                if (b instanceof Espace) continue;
            }
            page.add(b);
            y += b.hauteur();
        }
    }

    private List<Bloc> fiche(Entree e) {
        List<Bloc> blocs = new ArrayList<>();
        // The entry name is wrapped in bold to the text width, one Ligne per wrapped line.
        for (FormattedCharSequence l : f_96547_.m_92923_(e.nom().m_6881_().m_130938_(s -> s.m_131136_(true)), LARGEUR))
            blocs.add(new Ligne(l, TITRE, false));
        blocs.add(new Espace(3));
        icones(blocs, e.objets(), false);
        blocs.add(new Espace(5));
        for (String p : e.paragraphes()) {
            texte(blocs, p, TEXTE, false);
            // Paragraphs starting with a bullet get no gap after them, so bullet lists stay tight.
            blocs.add(new Espace(p.startsWith("•") ? 0 : 4));
        }
        List<Recipe<?>> recettes = new ArrayList<>();
        Set<Item> produits = new LinkedHashSet<>();
        for (ItemStack o : e.objets()) {
            List<Recipe<?>> r = produisent.getOrDefault(o.m_41720_(), List.of());
            recettes.addAll(r.subList(0, Math.min(4, r.size())));
            produits.addAll(servent.getOrDefault(o.m_41720_(), Set.of()));
        }
        // Removal happens after all items are merged, so an item of this sheet never appears under
        // its own "used to make".
        e.objets().forEach(o -> produits.remove(o.m_41720_())); // les objets de la fiche ne sont pas leurs propres usages
        if (!recettes.isEmpty()) {
            blocs.add(new Espace(4));
            blocs.add(new TitreCategorie(mot("fabrication").getString()));
            for (Recipe<?> r : recettes.subList(0, Math.min(8, recettes.size())))
                blocs.add(new BlocRecette(r));
        }
        if (!produits.isEmpty()) {
            blocs.add(new Espace(4));
            blocs.add(new TitreCategorie(mot("sert").getString()));
            // 28 items make 4 full rows of 7 slots.
            icones(blocs, produits.stream().limit(28).map(ItemStack::new).toList(), true);
        }
        if (!e.voir().isEmpty()) {
            blocs.add(new Espace(4));
            blocs.add(new TitreCategorie(mot("voir").getString()));
            icones(blocs, e.voir(), true);
        }
        return blocs;
    }

    private void texte(List<Bloc> blocs, String texte, int couleur, boolean centre) {
        // An empty paragraph becomes a 5-pixel gap instead of a blank text line.
        if (texte.isEmpty()) { blocs.add(new Espace(5)); return; }
        for (FormattedCharSequence l : f_96547_.m_92923_(Component.m_237113_(texte), LARGEUR))
            blocs.add(new Ligne(l, couleur, centre));
    }

    private void icones(List<Bloc> blocs, List<ItemStack> piles, boolean liens) {
        // 140 / 18 = 7 slots per row; the last row holds the remainder, for example 10 items give
        // rows of 7 and 3.
        int parLigne = LARGEUR / CASE;
        for (int i = 0; i < piles.size(); i += parLigne)
            blocs.add(new Icones(piles.subList(i, Math.min(piles.size(), i + parLigne)), liens));
    }

    /**
     * filtre must already be normalised; both the entry name and each item's display name are
     * normalised before the substring test.
     */
    private boolean correspond(Entree e, String filtre) {
        return filtre.isEmpty()
                || sansAccents(e.nom().getString()).contains(filtre)
                || e.objets().stream().anyMatch(o -> sansAccents(o.m_41786_().getString()).contains(filtre));
    }

    private static String sansAccents(String s) {
        // NFD splits accented letters into base letter plus combining mark, the \p{M} pass removes
        // the marks, and ROOT lowercasing keeps the result independent of the locale.
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    // --- Blocs de page ------------------------------------------------------

    private record Espace(int hauteur) implements Bloc {
        /**
         * Occupies height only and draws nothing.
         */
        public void dessiner(GuiGraphics g, int x, int y) {}
    }

    private final class Ligne implements Bloc {
        private final FormattedCharSequence texte;
        private final int couleur;
        private final boolean centre;

        Ligne(FormattedCharSequence texte, int couleur, boolean centre) {
            this.texte = texte;
            this.couleur = couleur;
            this.centre = centre;
        }

        public int hauteur() { return LIGNE; }

        public void dessiner(GuiGraphics g, int x, int y) {
            // Centred lines are shifted by half the spare width: a 100-pixel line gets dx = (140 -
            // 100) / 2 = 20.
            int dx = centre ? (LARGEUR - f_96547_.m_92724_(texte)) / 2 : 0;
            g.m_280649_(f_96547_, texte, x + dx, y, couleur, false);
        }
    }

    private final class GrandTitre implements Bloc {
        private final List<FormattedCharSequence> lignes;

        GrandTitre(String titre) {
            // Dessiné à l'échelle 1,5 : on coupe aux deux tiers de la largeur.
            lignes = f_96547_.m_92923_(Component.m_237113_(titre).m_130938_(s -> s.m_131136_(true)), LARGEUR * 2 / 3);
        }

        /**
         * 14 pixels per scaled line plus 4 pixels below the title.
         */
        public int hauteur() { return lignes.size() * 14 + 4; }

        public void dessiner(GuiGraphics g, int x, int y) {
            for (int i = 0; i < lignes.size(); i++) {
                var c = g.m_280168_();
                c.m_85836_();
                // The scaled width is used for centring, and the translation and 1.5 scale sit
                // between a push and a pop, so they never reach the next line or block.
                c.m_252880_(x + (LARGEUR - f_96547_.m_92724_(lignes.get(i)) * 1.5f) / 2f, y + i * 14, 0);
                c.m_85841_(1.5f, 1.5f, 1);
                g.m_280649_(f_96547_, lignes.get(i), 0, 0, TITRE, false);
                c.m_85849_();
            }
        }
    }

    private final class TitreCategorie implements Bloc {
        private final List<FormattedCharSequence> lignes;

        TitreCategorie(String titre) {
            lignes = f_96547_.m_92923_(Component.m_237113_(titre).m_130938_(s -> s.m_131136_(true)), LARGEUR);
        }

        /**
         * 4 pixels of rule and spacing plus 10 per wrapped line; the rule is drawn 1 pixel tall at
         * hauteur - 3.
         */
        public int hauteur() { return 4 + lignes.size() * LIGNE; }

        public void dessiner(GuiGraphics g, int x, int y) {
            for (int i = 0; i < lignes.size(); i++)
                g.m_280649_(f_96547_, lignes.get(i), x, y + 1 + i * LIGNE, TITRE, false);
            g.m_280509_(x, y + hauteur() - 3, x + LARGEUR, y + hauteur() - 2, CASE_BORD);
        }
    }

    private final class LigneLexique implements Bloc {
        private final Entree entree;

        LigneLexique(Entree entree) { this.entree = entree; }

        public int hauteur() { return CASE; }

        public void dessiner(GuiGraphics g, int x, int y) {
            // Hover covers the whole row width, using the mouse position captured at the start of
            // render.
            boolean survol = mx >= x && mx < x + LARGEUR && my >= y && my < y + CASE;
            g.m_280480_(entree.icone(), x, y + 1);
            String nom = entree.nom().getString();
            // Names wider than 140 - 18 - 4 = 118 pixels are cut to fit with an ellipsis.
            if (f_96547_.m_92895_(nom) > LARGEUR - CASE - 4)
                nom = f_96547_.m_92834_(nom, LARGEUR - CASE - 4 - f_96547_.m_92895_("…")).stripTrailing() + "…";
            g.m_280056_(f_96547_, nom, x + CASE + 2, y + 5, survol ? LIEN_SURVOL : LIEN, false);
            if (survol) g.m_280509_(x + CASE + 2, y + CASE - 4, x + CASE + 2 + f_96547_.m_92895_(nom), y + CASE - 3, LIEN_SURVOL);
            // Registered on every draw, so only index rows on the visible spread are clickable.
            zones.add(new Zone(x, y, LARGEUR, CASE, null, () -> LivreEcran.this.allerA(entree)));
        }
    }

    private final class Icones implements Bloc {
        private final List<ItemStack> piles;
        private final boolean liens;

        Icones(List<ItemStack> piles, boolean liens) {
            this.piles = piles;
            this.liens = liens;
        }

        public int hauteur() { return CASE; }

        public void dessiner(GuiGraphics g, int x, int y) {
            for (int i = 0; i < piles.size(); i++) {
                ItemStack p = piles.get(i);
                int px = x + i * CASE;
                // Only link rows whose item has a sheet get the underline and a click action.
                Entree e = liens ? ficheDe.get(p.m_41720_()) : null;
                if (e != null) g.m_280509_(px, y + CASE - 2, px + 16, y + CASE - 1, LIEN);
                g.m_280480_(p, px, y);
                // The zone is added even without a sheet, so the tooltip still shows and the
                // action stays null.
                zones.add(new Zone(px, y, 16, 16, p, e == null ? null : () -> LivreEcran.this.allerA(e)));
            }
        }
    }

    private final class BlocRecette implements Bloc {
        private final Recipe<?> recette;
        private final int colonnes;
        private final int rangees;

        /**
         * Sets the drawn grid: shaped recipes keep their own grid size; otherwise n ingredients
         * (at least 1) give min(3, n) columns and (n + 2) / 3 rows, so n = 4 gives 3 by 2; above
         * 9, 5 columns and (n + 4) / 5 rows capped at 5, so n = 12 gives 5 by 3.
         */
        BlocRecette(Recipe<?> recette) {
            this.recette = recette;
            int n = Math.max(1, recette.m_7527_().size());
            if (recette instanceof ShapedRecipe forme) {
                colonnes = forme.m_44220_();
                rangees = forme.m_44221_();
            } else if (n > 9) {
                // Plus de 9 ingrédients : 5 colonnes, au plus 5 rangées.
                colonnes = 5;
                rangees = Math.min(5, (n + 4) / 5);
            } else {
                colonnes = Math.min(3, n);
                rangees = (n + 2) / 3;
            }
        }

        /**
         * Never shorter than two rows so the arrow and the station icon fit: one row still takes 2
         * * 18 + 6 = 42 pixels.
         */
        public int hauteur() { return Math.max(2, rangees) * CASE + 6; }

        public void dessiner(GuiGraphics g, int x, int y) {
            NonNullList<Ingredient> ingredients = recette.m_7527_();
            long seconde = System.currentTimeMillis() / 1000L;
            // Grid cells past the ingredient count are drawn as empty slots.
            for (int i = 0; i < colonnes * rangees; i++) {
                int cx = x + (i % colonnes) * CASE, cy = y + (i / colonnes) * CASE;
                caseVide(g, cx, cy);
                if (i >= ingredients.size()) continue;
                ItemStack[] choix = ingredients.get(i).m_43908_();
                if (choix.length == 0) continue;
                // Each slot shows its alternatives in turn, offset by its index so neighbours
                // change out of step: 3 choices, second 100 and i = 1 give index 2.
                ItemStack p = choix[(int) ((seconde + i) % choix.length)]; // change de variante chaque seconde
                g.m_280480_(p, cx + 1, cy + 1);
                zones.add(new Zone(cx + 1, cy + 1, 16, 16, p, lien(p)));
            }
            boolean large = colonnes > 3;
            // The arrow column follows a grid of at least 3 slots, plus a 6-pixel gap unless the
            // grid is 5 wide.
            int fx = x + Math.max(3, colonnes) * CASE + (large ? 0 : 6);
            // Vertical centre of the grid: two rows put it 18 pixels below y.
            int milieu = y + Math.max(2, rangees) * CASE / 2;
            // Recipes that are not crafting recipes also show the stack they report for display
            // above the arrow.
            if (!(recette instanceof CraftingRecipe)) { // four, tailleur de pierre... : on montre le poste
                ItemStack poste = recette.m_8042_();
                g.m_280480_(poste, fx + 4, milieu - CASE);
                zones.add(new Zone(fx + 4, milieu - CASE, 16, 16, poste, null));
            }
            g.m_280056_(f_96547_, "→", fx + 8, milieu - 1, TEXTE, false);
            ItemStack resultat = recette.m_8043_(Minecraft.m_91087_().f_91073_.m_9598_());
            // The result slot is placed 22 pixels after the arrow column for wide grids and 28
            // pixels otherwise.
            int rx = fx + (large ? 22 : 28);
            caseVide(g, rx, milieu - 8);
            g.m_280480_(resultat, rx + 1, milieu - 7);
            g.m_280370_(f_96547_, resultat, rx + 1, milieu - 7); // quantité produite
            zones.add(new Zone(rx + 1, milieu - 7, 16, 16, resultat, lien(resultat)));
        }

        /**
         * Gives a jump to the sheet of the entry that owns the item, or null when no entry lists
         * it.
         */
        private Runnable lien(ItemStack p) {
            Entree e = ficheDe.get(p.m_41720_());
            return e == null ? null : () -> LivreEcran.this.allerA(e);
        }
    }

    /**
     * An 18-pixel border square with a 16-pixel fill inset by 1.
     */
    private static void caseVide(GuiGraphics g, int x, int y) {
        g.m_280509_(x, y, x + CASE, y + CASE, CASE_BORD);
        g.m_280509_(x + 1, y + 1, x + CASE - 1, y + CASE - 1, CASE_FOND);
    }

    /** Cherche, pour chaque objet, les recettes qui le produisent et les objets qu'il sert à fabriquer. */
    private void indexerRecettes() {
        Minecraft jeu = Minecraft.m_91087_();
        // Without a world both maps stay empty, so sheets show neither recipes nor uses.
        if (jeu.f_91073_ == null) return;
        RegistryAccess acces = jeu.f_91073_.m_9598_();
        for (RecipeHolder<?> h : Recettes.getRecipes(jeu.f_91073_.m_7465_())) {
            Recipe<?> r = h.value();
            ItemStack resultat;
            try {
                // Les recettes spéciales et celles dont le résultat lève une exception sont ignorées.
                if (r.m_5598_()) continue;
                resultat = r.m_8043_(acces);
            } catch (RuntimeException e) {
                continue;
            }
            // Null or empty results are neither indexed nor counted as uses.
            if (resultat == null || resultat.m_41619_()) continue;
            produisent.computeIfAbsent(resultat.m_41720_(), k -> new ArrayList<>()).add(r);
            String chemin = BuiltInRegistries.f_257033_.m_7981_(resultat.m_41720_()).m_135815_();
            // Only the path of the id is compared, so an item named livre or carnet in any
            // namespace is skipped here.
            if (chemin.equals("livre") || chemin.equals("carnet")) continue; // pas d'usages comptés pour le livre et le carnet
            // Every alternative of every ingredient counts as a use, except the result item
            // itself.
            for (Ingredient ingredient : r.m_7527_())
                for (ItemStack pile : ingredient.m_43908_())
                    if (pile.m_41720_() != resultat.m_41720_())
                        servent.computeIfAbsent(pile.m_41720_(), k -> new LinkedHashSet<>()).add(resultat.m_41720_());
        }
    }

    // --- Navigation ---------------------------------------------------------

    private void allerA(Entree e) {
        Integer page = pageDe.get(e);
        // A target that is already on screen neither pushes history nor plays the page sound.
        if (page == null || page / 2 == numeroDouble) return;
        historique.push(numeroDouble);
        // Pages map to spreads by halving: page 7 is the right page of spread 3.
        numeroDouble = page / 2;
        tourne();
    }

    private void tourner(int sens) {
        // Clamped between the first and the last spread; plain page turns leave the history
        // untouched.
        int voulue = Math.max(0, Math.min(derniereDouble(), numeroDouble + sens));
        if (voulue == numeroDouble) return;
        numeroDouble = voulue;
        tourne();
    }

    private void tourne() {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 1));
        majBoutons();
    }

    /**
     * 5 pages give (5 - 1) / 2 = 2, so spreads 0 to 2; no pages give 0.
     */
    private int derniereDouble() { return Math.max(0, (pages.size() - 1) / 2); }

    private void majBoutons() {
        avant.f_93624_ = numeroDouble > 0;
        apres.f_93624_ = numeroDouble < derniereDouble();
        // The search box shows only on spreads that hold index pages.
        champ.f_93624_ = numeroDouble * 2 < lexiqueFin; // hors lexique, la recherche n'a pas lieu d'être
    }

    // --- Interaction --------------------------------------------------------

    private void retour() {
        // With no history, back returns to the first spread, and nothing happens when already
        // there.
        if (!historique.isEmpty()) { numeroDouble = historique.pop(); tourne(); }
        else if (numeroDouble != 0) { numeroDouble = 0; tourne(); }
    }

    // Accès à l'état de la pagination.
    int doubles() { return derniereDouble() + 1; }
    /**
     * lexiqueFin is even after paginer, so this is the exact number of index spreads.
     */
    int doublesDuLexique() { return (lexiqueFin + 1) / 2; }
    /**
     * Clamped like tourner, but plays no sound and records no history.
     */
    void montrer(int numero) { numeroDouble = Math.max(0, Math.min(derniereDouble(), numero)); majBoutons(); }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(g, mouseX, mouseY, partialTick);
        mx = mouseX;
        my = mouseY;
        // Zones from the last frame are cleared before the blocks register the current ones.
        zones.clear();
        int gx = gauche(), hy = haut();

        // Layers in order: cover, both pages of paper, the gutter shadow, then the spine line over
        // the middle.
        g.m_280509_(gx - 6, hy - 4, gx + PAGE_L * 2 + 6, hy + PAGE_H + 4, COUVERTURE);
        g.m_280509_(gx, hy, gx + PAGE_L * 2, hy + PAGE_H, PAPIER);
        g.m_280509_(gx + PAGE_L - 8, hy, gx + PAGE_L + 8, hy + PAGE_H, PAPIER_OMBRE);
        g.m_280509_(gx + PAGE_L - 1, hy - 4, gx + PAGE_L + 1, hy + PAGE_H + 4, DOS);

        for (int cote = 0; cote < 2; cote++) {
            int n = numeroDouble * 2 + cote;
            // The right page may be missing on the last spread.
            if (n >= pages.size()) continue;
            int x = gx + cote * PAGE_L + MARGE, y = hy + MARGE;
            for (Bloc b : pages.get(n)) {
                b.dessiner(g, x, y);
                y += b.hauteur();
            }
            // Numéro de page, masqué là où un lien du bas prend sa place.
            boolean lien = cote == 0 ? numeroDouble * 2 >= lexiqueFin : !historique.isEmpty();
            if (!lien) {
                String numero = String.valueOf(n + 1);
                g.m_280056_(f_96547_, numero, gx + cote * PAGE_L + (PAGE_L - f_96547_.m_92895_(numero)) / 2,
                        hy + PAGE_H - MARGE + 1, DISCRET, false);
            }
        }
        if (numeroDouble * 2 >= lexiqueFin)
            lienBas(g, mot("lexique"), gx + PAGE_L / 2, () -> { historique.clear(); numeroDouble = 0; tourne(); });
        if (!historique.isEmpty())
            lienBas(g, mot("retour"), gx + PAGE_L + PAGE_L / 2, this::retour);

        // Drawn after the book so they sit on top; hidden widgets are skipped.
        for (AbstractWidget w : List.of(avant, apres, champ))
            if (w.f_93624_) w.m_88315_(g, mouseX, mouseY, partialTick);
        // The first zone with a stack under the cursor gives the tooltip; later overlapping zones
        // are ignored.
        for (Zone z : zones)
            if (z.pile() != null && z.contient(mouseX, mouseY)) {
                g.m_280153_(f_96547_, z.pile(), mouseX, mouseY);
                break;
            }
    }

    private void lienBas(GuiGraphics g, Component texte, int centre, Runnable action) {
        // The link is centred on the given x and hit-tested on a box 2 pixels taller than the
        // text, including the underline.
        int l = f_96547_.m_92852_(texte), x = centre - l / 2, y = haut() + PAGE_H - MARGE + 1;
        boolean survol = mx >= x && mx < x + l && my >= y - 2 && my < y + 9;
        g.m_280614_(f_96547_, texte, x, y, survol ? LIEN_SURVOL : LIEN, false);
        g.m_280509_(x, y + 9, x + l, y + 10, survol ? LIEN_SURVOL : LIEN);
        zones.add(new Zone(x, y - 2, l, 11, null, action));
    }

    @Override
    public boolean m_6375_(double x, double y, int bouton) {
        // Left clicks run the first zone with an action under the cursor and stop there.
        if (bouton == 0) for (Zone z : List.copyOf(zones))
            if (z.action() != null && z.contient(x, y)) {
                z.action().run();
                return true;
            }
        // Button index 3, or a right click outside the search box, acts as back.
        if (bouton == 3 || (bouton == 1 && !champ.m_5953_(x, y))) { retour(); return true; }
        return super.m_6375_(x, y, bouton);
    }

    @Override
    public boolean m_6050_(double x, double y, double dy) {
        if (dy != 0) {
            int avantDouble = numeroDouble; // si la page n'a pas tourné, la molette revient à l'écran
            // Scrolling up turns back and scrolling down turns forward.
            tourner(dy > 0 ? -1 : 1);
            // At either end no page turns, so the event goes to the default handling.
            if (avantDouble == numeroDouble) return super.m_6050_(x, y, dy);
            return true;
        }
        return super.m_6050_(x, y, dy);
    }

    @Override
    public boolean m_7933_(int touche, int scan, int modifs) {
        // The navigation keys apply only when the check on champ fails; otherwise every key goes
        // to the default handling.
        if (!champ.m_94204_()) switch (touche) {
            case GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_PAGE_UP -> { tourner(-1); return true; }
            case GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_PAGE_DOWN -> { tourner(1); return true; }
            case GLFW.GLFW_KEY_BACKSPACE -> { retour(); return true; }
            default -> { }
        }
        return super.m_7933_(touche, scan, modifs);
    }
}
