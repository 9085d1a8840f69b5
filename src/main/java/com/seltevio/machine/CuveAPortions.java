package com.seltevio.machine;

import com.seltevio.presse.Courant;
import com.morecubic.port1201.Recettes;
import com.morecubic.port1201.RecipeHolder;
import com.morecubic.port1201.Registres;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Cuve qui transforme un lot d'ingrédients en portions selon une {@link RecettePortions},
 * en consommant de l'énergie pendant le mélange.
 */
public abstract class CuveAPortions extends BlockEntity {

    /** Nombre de places d'ingrédients. */
    public static final int PLACES = 4;
    /** Capacité du stockage d'énergie. */
    public static final int CAPACITE_FE = 12_000;

    /**
     * The genre decides which recipe type accepte and chercher search; cle only builds the message
     * translation keys.
     */
    private final RecettePortions.Genre genre;
    private final String cle;
    private final BooleanProperty enMarchePropriete;
    /** L'énergie consommée par tick de mélange. */
    protected final int feParTick;

    /**
     * Every change to the ingredient slots is broadcast to clients, unlike the flask slots, which
     * only mark the entity changed.
     */
    private final ItemStackHandler cuve = new ItemStackHandler(PLACES) {
        @Override
        protected void onContentsChanged(int place) {
            diffuser();
        }
    };

    /** Les flacons vides qui attendent une portion de la potion prête. */
    private final ItemStackHandler flacons = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int place, ItemStack pile) {
            // Only this one item is accepted here; the automate checks the same item before using
            // this slot.
            return pile.m_150930_(Items.f_42590_);
        }

        @Override
        protected void onContentsChanged(int place) {
            m_6596_();
        }
    };

    /** Les flacons remplis, que l'automate peut tirer. */
    private final ItemStackHandler sortie = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int place) {
            m_6596_();
        }
    };

    /**
     * Holds at most CAPACITE_FE; energy changes use the same change callback as the flask slots.
     */
    private final Courant courant = new Courant(CAPACITE_FE, this::m_6596_);

    /** Le lot en cours de mélange ; `null` sans lot en cours. */
    private ResourceLocation recette;
    /**
     * The portion count fixed by lancer; finir multiplies the result count by it.
     */
    private int portions;
    private int avance;
    /**
     * Starts at 1, and loading clamps it to at least 1, so phase() never divides by zero.
     */
    private int duree = 1;
    /**
     * The same default colour as the recipe codec and the load fallback; keep all three in step.
     */
    private int couleur = 0x9A7A50;
    /** Un aperçu du premier ingrédient pris au lot en cours. */
    private ItemStack apercu = ItemStack.f_41583_;
    /** Vrai tant que l'opérateur veut que le mélange tourne. */
    private boolean enMarche;
    /**
     * Whether the last tick actually mixed. It can be false while enMarche is true when the
     * current runs short.
     */
    private boolean tourne;
    /** La potion finie, en attente d'être tirée. */
    private ItemStack pret = ItemStack.f_41583_;

    protected CuveAPortions(BlockEntityType<?> type, BlockPos pos, BlockState etat,
                            RecettePortions.Genre genre, String cle,
                            BooleanProperty enMarche, int feParTick) {
        super(type, pos, etat);
        this.genre = genre;
        this.cle = cle;
        this.enMarchePropriete = enMarche;
        this.feParTick = feParTick;
    }

    /** Un tick de mélange : vrai si le courant suffit ; consomme sauf en simulation. */
    protected boolean avancer(ServerLevel level, boolean simulation) {
        // The check comes before the draw, so a failed tick takes no energy.
        if (!courant.suffit(feParTick)) return false;
        if (!simulation) courant.consommer(feParTick);
        return true;
    }

    protected SoundEvent sonDeFin() { return SoundEvents.f_11772_; }

    protected Component message(String quoi) {
        return Component.m_237115_("message.morefood_extract." + cle + "." + quoi);
    }

    // ---------------------------------------------------------------------
    // Ce que l'écran et le rendu lisent
    // ---------------------------------------------------------------------

    public Courant courant() { return courant; }
    public boolean tourne() { return tourne; }
    public boolean aUnLot() { return recette != null; }
    /** L'avancement du lot en cours ; sans lot, 1 si une potion est prête, sinon 0. */
    public float phase() {
        // Clamped so the ratio never shows more than a full batch.
        if (recette != null) return Math.min(1f, avance / (float) duree);
        return pret.m_41619_() ? 0f : 1f;
    }
    public int couleur() { return couleur; }
    public ItemStack apercu() { return apercu; }
    public ItemStack pret() { return pret; }

    /** Les piles non vides de la cuve. */
    public List<ItemStack> contenu() {
        List<ItemStack> piles = new ArrayList<>();
        for (int i = 0; i < PLACES; i++) {
            if (!cuve.getStackInSlot(i).m_41619_()) piles.add(cuve.getStackInSlot(i));
        }
        return piles;
    }

    // ---------------------------------------------------------------------
    // Verser, tirer
    // ---------------------------------------------------------------------

    /**
     * Verse ce qui rentre, une pièce à la fois, et rend le reste.
     *
     * <p>Un lot en cours ou une potion prête refuse tout.
     */
    public ItemStack verser(ItemStack tenu, Player joueur) {
        if (recette != null || !pret.m_41619_()) {
            joueur.m_5661_(message(recette != null ? "lot_en_cours" : "pret_a_tirer"), true);
            return tenu;
        }
        // Works on a copy, so the stack passed in is left as it was; the caller gets the remainder
        // back.
        ItemStack reste = tenu.m_41777_();
        // Pouring one piece at a time re-runs accepte after each one, so a part with nombre 2
        // stops at 8 pieces (2 × PORTIONS_MAX).
        while (!reste.m_41619_() && accepte(reste)) {
            ItemStack un = reste.m_255036_(1);
            // Each piece goes to the first slot that takes it.
            for (int i = 0; i < PLACES && !un.m_41619_(); i++) un = cuve.insertItem(i, un, false);
            if (!un.m_41619_()) break;          // cuve pleine : le reste remonte au joueur
            reste.m_41774_(1);
        }
        // An unchanged count means nothing was taken, whether refused by accepte or because the
        // vat was full.
        if (reste.m_41613_() == tenu.m_41613_()) joueur.m_5661_(message("refuse"), true);
        return reste;
    }

    /** Vrai si au moins une recette du genre prend encore cette pile avec le contenu actuel. */
    public boolean accepte(ItemStack pile) {
        // Before a level is attached, nothing is accepted.
        if (f_58857_ == null) return false;
        List<ItemStack> deja = contenu();
        for (RecipeHolder<RecettePortions> r : Recettes.getAllRecipesFor(f_58857_.m_7465_(), genre.type().get())) {
            if (r.value().accepte(deja, pile)) return true;
        }
        return false;
    }

    /** Tire une portion de la potion prête ; rien si aucune n'est prête. */
    public ItemStack remplir() {
        if (pret.m_41619_()) return ItemStack.f_41583_;
        // Clients are updated after each draw, so phase() and the render follow what is left.
        ItemStack pot = pret.m_41620_(1);
        if (f_58857_ != null) {
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11968_, SoundSource.BLOCKS, 0.7f, 0.9f);
        }
        diffuser();
        return pot;
    }

    // ---------------------------------------------------------------------
    // Recette : compter, lancer, mélanger
    // ---------------------------------------------------------------------

    /** Bouton droit vide : lance, coupe, ou dit pourquoi rien ne se passe. */
    public void interrupteur(ServerLevel level, Player joueur) {
        if (recette != null) {
            // With a batch, the button only toggles it, and the pitch tells on from off. The
            // simulated tick below warns without drawing energy.
            enMarche = !enMarche;
            level.m_5594_(null, f_58858_, SoundEvents.f_12088_, SoundSource.BLOCKS,
                    0.4f, enMarche ? 0.7f : 0.55f);
            if (enMarche && !avancer(level, true)) {
                joueur.m_5661_(message("sans_courant"), true);
            }
            diffuser();
            return;
        }
        if (!pret.m_41619_()) {
            joueur.m_5661_(message("pret_a_tirer"), true);
            return;
        }
        Optional<RecipeHolder<RecettePortions>> trouvee = chercher();
        if (trouvee.isEmpty()) {
            // No recipe fits: either nothing was poured, or the contents miss an ingredient or
            // hold a foreign one.
            joueur.m_5661_(message(contenu().isEmpty() ? "vide" : "incomplet"), true);
            return;
        }
        lancer(trouvee.get());
        level.m_5594_(null, f_58858_, SoundEvents.f_12088_, SoundSource.BLOCKS, 0.4f, 0.7f);
        // lancer already sets enMarche, so a lack of current only warns here; mixing starts once
        // energy arrives.
        if (!avancer(level, true)) joueur.m_5661_(message("sans_courant"), true);
    }

    /** Rend les ingrédients au joueur, seulement avant de lancer ; ce qui ne rentre pas tombe. */
    public void reprendre(Player joueur) {
        // Refused while a batch runs. After finir, whatever lancer left behind can be taken back
        // again.
        if (recette != null) {
            joueur.m_5661_(message("lot_en_cours"), true);
            return;
        }
        for (int i = 0; i < PLACES; i++) {
            // Whatever the player's inventory will not take is dropped at the player.
            ItemStack pile = cuve.extractItem(i, 64, false);
            if (!pile.m_41619_() && !joueur.m_150109_().m_36054_(pile)) {
                joueur.m_36176_(pile, false);
            }
        }
    }

    /** Une recette que le contenu remplit au moins d'un lot, la première trouvée. */
    private Optional<RecipeHolder<RecettePortions>> chercher() {
        List<ItemStack> piles = contenu();
        // When several recipes fit, the first one in the list returned wins.
        for (RecipeHolder<RecettePortions> r : Recettes.getAllRecipesFor(f_58857_.m_7465_(), genre.type().get())) {
            if (r.value().portions(piles) > 0) return Optional.of(r);
        }
        return Optional.empty();
    }

    private void lancer(RecipeHolder<RecettePortions> r) {
        RecettePortions recetteCuve = r.value();
        // The portion count is fixed before any extraction, since extraction changes the contents.
        int n = recetteCuve.portions(contenu());
        // On consomme exactement ce que le lot demande, et pas un de plus : l'excédent
        // reste dans la cuve.
        apercu = ItemStack.f_41583_;
        for (RecettePortions.Part part : recetteCuve.ingredients()) {
            // For example, nombre 2 and 3 portions takes 6 pieces, spread over as many slots as
            // needed.
            int aPrendre = part.nombre() * n;
            for (int i = 0; i < PLACES && aPrendre > 0; i++) {
                ItemStack pile = cuve.getStackInSlot(i);
                if (pile.m_41619_() || !part.ingredient().test(pile)) continue;
                // A slot may yield less than asked, and the rest is taken from the next matching
                // slot.
                ItemStack pris = cuve.extractItem(i, aPrendre, false);
                aPrendre -= pris.m_41613_();
                // The preview is the first piece taken, resized to the part's full count for this
                // batch.
                if (apercu.m_41619_()) apercu = pris.m_255036_(part.nombre() * n);
            }
        }
        // Once recette is set, verser, reprendre and automate insertion are refused until finir.
        recette = r.id();
        portions = n;
        avance = 0;
        duree = recetteCuve.duree();
        couleur = recetteCuve.couleur();
        enMarche = true;
        diffuser();
    }

    // ---------------------------------------------------------------------
    // La boucle
    // ---------------------------------------------------------------------

    public static void tick(Level level, BlockPos pos, BlockState etat, CuveAPortions moi) {
        if (!(level instanceof ServerLevel serveur)) return;
        moi.tourner(serveur, etat);
    }

    private void tourner(ServerLevel level, BlockState etat) {
        // Short-circuits, so energy is drawn only while a batch exists and the operator wants it
        // running.
        boolean marche = recette != null && enMarche && avancer(level, false);
        if (marche != tourne) {
            tourne = marche;
            // The block state is rewritten only when running flips, not on every tick.
            level.m_7731_(f_58858_, etat.m_61124_(enMarchePropriete, marche), 3);
            diffuser();
        }
        if (marche) {
            avance++;
            // The batch finishes on the tick that reaches duree. Otherwise clients get a progress
            // update every 20 ticks.
            if (avance >= duree) finir(level);
            else if (avance % 20 == 0) diffuser();  // phase lisible sans spammer le réseau
        }
        // Chaque flacon vide posé reçoit une portion de la potion prête.
        if (!pret.m_41619_() && !flacons.getStackInSlot(0).m_41619_()) {
            // One flask per tick. Inserting into sortie is simulated first, so no flask or portion
            // is consumed when sortie cannot take it.
            ItemStack pot = pret.m_255036_(1);
            if (sortie.insertItem(0, pot, true).m_41619_()) {
                sortie.insertItem(0, pot, false);
                flacons.extractItem(0, 1, false);
                pret.m_41774_(1);
                diffuser();
            }
        }
    }

    private void finir(ServerLevel level) {
        // If the id no longer resolves to a RecettePortions, the batch still ends and nothing is
        // made.
        RecipeHolder<?> r = Recettes.byKey(level.m_7465_(), recette).orElse(null);
        if (r != null && r.value() instanceof RecettePortions recetteCuve) {
            // For example, a result count of 2 with 3 portions gives 6.
            pret = recetteCuve.resultat().m_255036_(recetteCuve.resultat().m_41613_() * portions);
        }
        recette = null;
        portions = 0;
        avance = 0;
        enMarche = false;
        apercu = ItemStack.f_41583_;
        level.m_5594_(null, f_58858_, sonDeFin(), SoundSource.BLOCKS, 0.6f, 0.8f);
        diffuser();
    }

    // ---------------------------------------------------------------------
    // L'automate : la cuve est un récipient à six voies
    // ---------------------------------------------------------------------

    /**
     * Quatre places où l'on verse, un flacon vide qui attend une potion finie, une sortie où elle tombe.
     */
    private final IItemHandler automate = new IItemHandler() {
        // Slots 0–3 are the vat, slot 4 holds the empty flasks and slot 5 is the output.
        @Override public int getSlots() { return PLACES + 2; }

        @Override public ItemStack getStackInSlot(int place) {
            if (place < PLACES) return cuve.getStackInSlot(place);
            return place == PLACES ? flacons.getStackInSlot(0) : sortie.getStackInSlot(0);
        }

        @Override public ItemStack insertItem(int place, ItemStack pile, boolean simulation) {
            if (place < PLACES) {
                // The same gate as verser. Only one piece is taken per call, so accepte is checked
                // for each piece.
                if (recette != null || !pret.m_41619_() || !accepte(pile)) return pile;
                ItemStack reste = cuve.insertItem(place, pile.m_255036_(1), simulation);
                // On success the caller gets back its stack minus one; on refusal it gets back the
                // stack unchanged.
                return reste.m_41619_() ? pile.m_255036_(pile.m_41613_() - 1) : pile;
            }
            // The output slot accepts nothing from outside.
            return place == PLACES ? flacons.insertItem(0, pile, simulation) : pile;
        }

        @Override public ItemStack extractItem(int place, int combien, boolean simulation) {
            // seule la sortie se vide par l'automate
            return place == PLACES + 1 ? sortie.extractItem(0, combien, simulation) : ItemStack.f_41583_;
        }

        // Reports 64 for every slot, whatever the inner handler allows.
        @Override public int getSlotLimit(int place) { return 64; }

        @Override public boolean isItemValid(int place, ItemStack pile) {
            if (place < PLACES) return accepte(pile);
            // Slot 5 is never valid for insertion.
            return place == PLACES && pile.m_150930_(Items.f_42590_);
        }
    };

    public IItemHandler automate() { return automate; }

    /** Passe une copie des ingrédients, des flacons, de l'aperçu et de la potion prête au consommateur. */
    public void viderDans(Consumer<ItemStack> poser) {
        for (int i = 0; i < PLACES; i++) {
            if (!cuve.getStackInSlot(i).m_41619_()) poser.accept(cuve.getStackInSlot(i).m_41777_());
        }
        // The preview is passed along too; it holds pieces already taken out of the vat.
        for (ItemStack pile : List.of(flacons.getStackInSlot(0), sortie.getStackInSlot(0), apercu, pret)) {
            if (!pile.m_41619_()) poser.accept(pile.m_41777_());
        }
    }

    // ---------------------------------------------------------------------
    // Sauvegarde et synchro
    // ---------------------------------------------------------------------

    private void diffuser() {
        m_6596_();
        // Asks for a block update with the same old and new state (flag 3), and only when a level
        // is attached and this check passes.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        cuve.deserializeNBT(tag.m_128469_("cuve"));
        flacons.deserializeNBT(tag.m_128469_("flacons"));
        sortie.deserializeNBT(tag.m_128469_("sortie"));
        courant.poser(tag.m_128451_("courant"));
        // The key is written only while a batch runs, so its absence means no batch.
        recette = tag.m_128441_("recette") ? ResourceLocation.m_135820_(tag.m_128461_("recette")) : null;
        portions = tag.m_128451_("portions");
        avance = tag.m_128451_("avance");
        duree = Math.max(1, tag.m_128451_("duree"));
        // A missing colour falls back to the default.
        couleur = tag.m_128441_("couleur") ? tag.m_128451_("couleur") : 0x9A7A50;
        apercu = ItemStack.m_41712_(tag.m_128469_("apercu"));
        pret = ItemStack.m_41712_(tag.m_128469_("pret"));
        enMarche = tag.m_128471_("en_marche");
        tourne = tag.m_128471_("tourne");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        tag.m_128365_("cuve", cuve.serializeNBT());
        tag.m_128365_("flacons", flacons.serializeNBT());
        tag.m_128365_("sortie", sortie.serializeNBT());
        tag.m_128405_("courant", courant.getEnergyStored());
        if (recette != null) tag.m_128359_("recette", recette.toString());
        tag.m_128405_("portions", portions);
        tag.m_128405_("avance", avance);
        tag.m_128405_("duree", duree);
        tag.m_128405_("couleur", couleur);
        if (!apercu.m_41619_()) tag.m_128365_("apercu", apercu.m_41739_(new CompoundTag()));
        if (!pret.m_41619_()) tag.m_128365_("pret", pret.m_41739_(new CompoundTag()));
        tag.m_128379_("en_marche", enMarche);
        tag.m_128379_("tourne", tourne);
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        CompoundTag tag = super.m_5995_();
        // The update tag carries the full saved state, so clients see the same contents, batch and
        // potion.
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
