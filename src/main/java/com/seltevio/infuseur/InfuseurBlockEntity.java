/*
 * Runs a three-tube infusion machine around one shared, heated oil bath. On each server tick,
 * travailler empties a held fluid container into the oil tank. It then starts a recipe in each
 * idle tube whose aroma slot is filled and moves one finished unit per tube into its output slot.
 * If any tube is active and the energy store can pay, it draws FE and moves the bath toward the
 * selected setting, and the bath temperature sets the speed added to every running tube. Tubes,
 * slots, tank, energy and settings are written to NBT, and diffuser pushes changes out.
 */
package com.seltevio.infuseur;

import com.seltevio.presse.Courant;
import com.morecubic.port1201.Recettes;
import com.morecubic.port1201.RecipeHolder;
import com.morecubic.port1201.Registres;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * L'infuseur : trois tubes plongés dans un bain chauffé, dont la vitesse
 * d'infusion dépend de la température du bain, réglée par cran.
 */
public class InfuseurBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * The tubes array has exactly three entries and slots 0..8 hold three per tube, so this count
     * must stay in step with both.
     */
    public static final int TUBES = 3;
    public static final int CAPACITE_HUILE = 4_000;
    /**
     * Charged each tick the bath heats; a full store of CAPACITE_FE lasts 10000 / 20 = 500 ticks
     * with no input.
     */
    public static final int FE_PAR_TICK = 20;
    public static final int CAPACITE_FE = 10_000;
    /** Cran → température cible du bain, en degrés Celsius. */
    public static final int[] CRANS = {70, 90, 115};
    /**
     * Starting bath temperature, the value it relaxes toward when not heating, and the fallback
     * when a saved tag has no temperature.
     */
    public static final float AMBIANTE = 20f;

    public static final int BEURRE_FONDU = 0xF2D27A;
    public static final int BRULE = 0x4A2E14;

    /**
     * State of one tube: the inputs it consumed, the running recipe id, progress, a burn counter,
     * colours and a finished product waiting to be delivered. Its fields are package-private and
     * written only by the enclosing block entity.
     */
    public static final class Tube {
        ItemStack base = ItemStack.f_41583_;
        Fluid fluide = Fluids.f_76191_;
        ItemStack aromate = ItemStack.f_41583_;
        ResourceLocation recette;
        /**
         * Progress in speed units, compared against duree; it can overshoot duree by up to one
         * speed step before finir runs.
         */
        float avance;
        /**
         * Kept at least 1, here and in lire, so the divisions in phase and brulure never divide by
         * zero.
         */
        int duree = 1;
        /**
         * Number of ticks a thermostat recipe has spent with the bath above 100 degrees.
         */
        int brule;
        int couleurBase = BEURRE_FONDU;
        int couleur = BEURRE_FONDU;
        boolean thermostat;
        ItemStack pret = ItemStack.f_41583_;
        /** True si `pret` doit être conditionné dans un flacon. */
        boolean flacon;

        /**
         * A tube holding an undelivered product still counts as full, even though its recipe id is
         * already cleared.
         */
        public boolean plein() { return recette != null || !pret.m_41619_(); }
        public boolean actif() { return recette != null; }
        public ItemStack aromate() { return aromate; }
        public ItemStack pret() { return pret; }
        /** 0..1. Vaut 1 si le produit attend d'être livré. */
        public float phase() {
            if (!pret.m_41619_()) return 1f;
            // Example: avance 30 with duree 120 gives 0.25. The cap at 1 absorbs the overshoot
            // from the last speed step.
            return recette == null ? 0f : Math.min(1f, avance / duree);
        }
        /** 0..1. Part brûlée d'une recette à thermostat. */
        public float brulure() {
            // Burn is measured against half the duration: duree 200 and brule 40 give 40 / 100 =
            // 0.4. The max(1, …) keeps the divisor positive when duree is 1.
            return thermostat ? Math.min(1f, (float) brule / Math.max(1, duree / 2)) : 0f;
        }
        public int teinte() {
            // Blends from the base colour toward the recipe colour by progress, then toward BRULE
            // by at most 85%, so brulure 1 gives fraction 0.85.
            int t = melanger(couleurBase, couleur, phase());
            return melanger(t, BRULE, brulure() * 0.85f);
        }

        /**
         * Stacks, fluid and recipe are written only when present, so lire supplies its own value
         * for each missing key.
         */
        CompoundTag sauver(HolderLookup.Provider r) {
            CompoundTag tuyau = new CompoundTag();
            if (!base.m_41619_()) tuyau.m_128365_("base", base.m_41739_(new CompoundTag()));
            // The fluid is stored as its registry id string and read back through the same
            // registry.
            if (fluide != Fluids.f_76191_)
                tuyau.m_128359_("fluide", BuiltInRegistries.f_257020_.m_7981_(fluide).toString());
            if (!aromate.m_41619_()) tuyau.m_128365_("aromate", aromate.m_41739_(new CompoundTag()));
            if (recette != null) tuyau.m_128359_("recette", recette.toString());
            tuyau.m_128350_("avance", avance);
            tuyau.m_128405_("duree", duree);
            tuyau.m_128405_("brule", brule);
            tuyau.m_128405_("couleur_base", couleurBase);
            tuyau.m_128405_("couleur", couleur);
            tuyau.m_128379_("thermostat", thermostat);
            if (!pret.m_41619_()) tuyau.m_128365_("pret", pret.m_41739_(new CompoundTag()));
            tuyau.m_128379_("flacon", flacon);
            return tuyau;
        }

        /**
         * Every field is overwritten, so reading a sparse tag resets the tube rather than keeping
         * earlier values.
         */
        void lire(CompoundTag tuyau, HolderLookup.Provider r) {
            base = ItemStack.m_41712_(tuyau.m_128469_("base"));
            fluide = tuyau.m_128441_("fluide")
                    ? BuiltInRegistries.f_257020_.m_7745_(new ResourceLocation(tuyau.m_128461_("fluide")))
                    : Fluids.f_76191_;
            aromate = ItemStack.m_41712_(tuyau.m_128469_("aromate"));
            // A tube saved with no recipe reloads idle.
            recette = tuyau.m_128441_("recette") ? ResourceLocation.m_135820_(tuyau.m_128461_("recette")) : null;
            avance = tuyau.m_128457_("avance");
            duree = Math.max(1, tuyau.m_128451_("duree"));
            brule = tuyau.m_128451_("brule");
            // Both colours fall back to BEURRE_FONDU when their keys are absent.
            couleurBase = tuyau.m_128441_("couleur_base") ? tuyau.m_128451_("couleur_base") : BEURRE_FONDU;
            couleur = tuyau.m_128441_("couleur") ? tuyau.m_128451_("couleur") : BEURRE_FONDU;
            thermostat = tuyau.m_128471_("thermostat");
            pret = ItemStack.m_41712_(tuyau.m_128469_("pret"));
            flacon = tuyau.m_128471_("flacon");
        }
    }

    /**
     * Cases : trois par tube (base, aromate, sortie), puis les flacons
     * et le seau.
     */
    public static final int FLACONS = 9;
    public static final int SEAU = 10;
    /**
     * CASES is 3 × TUBES plus the flask and container slots. For example, tube 2 uses slots
     * base(2)=6, aromate(2)=7 and sortie(2)=8.
     */
    public static final int CASES = 11;

    /** Case de base du tube. */
    public static int base(int tube) { return tube * 3; }
    /** Case d'aromate du tube. */
    public static int aromate(int tube) { return tube * 3 + 1; }
    /** Case de sortie du tube. */
    public static int sortie(int tube) { return tube * 3 + 2; }

    private final Tube[] tubes = {new Tube(), new Tube(), new Tube()};
    private final ItemStackHandler cases = new ItemStackHandler(CASES) {
        @Override
        public boolean isItemValid(int place, ItemStack pile) {
            // The flask slot takes only the single item kind Items.f_42590_.
            if (place == FLACONS) return pile.m_150930_(Items.f_42590_);
            // The container slot takes any stack that exposes a fluid handler, whatever fluid it
            // carries.
            if (place == SEAU) return FluidUtil.getFluidHandler(pile).isPresent();
            // Slot position mod 3 picks the rule. Output slots refuse every insertion, so they are
            // filled only by livrer through setStackInSlot.
            return switch (place % 3) {
                case 0 -> estUneBase(pile);
                case 1 -> estUnAromate(pile);
                default -> false;
            };
        }

        @Override
        public int getSlotLimit(int place) {
            // Un seul seau à la fois.
            return place == SEAU ? 1 : 64;
        }

        @Override
        protected void onContentsChanged(int place) {
            // Every slot change calls m_6596_, the same call travailler makes on quiet ticks.
            m_6596_();
        }
    };
    /**
     * Fills are filtered by huileAcceptee, and every content change goes through diffuser rather
     * than only m_6596_.
     */
    private final FluidTank huile = new FluidTank(CAPACITE_HUILE, this::huileAcceptee) {
        @Override
        protected void onContentsChanged() {
            diffuser();
        }
    };
    /** L'entrée du bain : elle ne vide jamais ce qu'elle contient. */
    private final IFluidHandler entreeDHuile = new IFluidHandler() {
        @Override public int getTanks() { return 1; }
        @Override public FluidStack getFluidInTank(int reservoir) { return huile.getFluid(); }
        @Override public int getTankCapacity(int reservoir) { return CAPACITE_HUILE; }
        @Override public boolean isFluidValid(int reservoir, FluidStack contenu) { return huile.isFluidValid(contenu); }
        // Fills delegate to huile, so its capacity and oil filter still apply.
        @Override public int fill(FluidStack contenu, FluidAction action) { return huile.fill(contenu, action); }
        // Both drain forms return an empty stack. Oil leaves the bath only through lancer draining
        // huile directly.
        @Override public FluidStack drain(FluidStack voulu, FluidAction action) { return FluidStack.EMPTY; }
        @Override public FluidStack drain(int combien, FluidAction action) { return FluidStack.EMPTY; }
    };
    /** Les caches, vues depuis les canalisations. */
    private final IItemHandler automate = new IItemHandler() {
        @Override public int getSlots() { return CASES; }
        @Override public ItemStack getStackInSlot(int place) { return cases.getStackInSlot(place); }

        @Override
        public ItemStack insertItem(int place, ItemStack pile, boolean simulation) {
            // Insertion goes through cases, so its validity rules and the one-item container limit
            // apply.
            return cases.insertItem(place, pile, simulation);
        }

        @Override
        public ItemStack extractItem(int place, int combien, boolean simulation) {
            // The bound keeps the mod-3 output rule to the tube slots; only slots 2, 5 and 8
            // qualify.
            boolean sortie = place < FLACONS && place % 3 == 2;
            // Le seau vide peut être repris.
            boolean seauVide = place == SEAU
                    && FluidUtil.getFluidContained(cases.getStackInSlot(SEAU)).isEmpty();
            // Base, aroma and flask slots cannot be pulled. A container that still holds fluid
            // stays until viderLeSeau empties it.
            return sortie || seauVide ? cases.extractItem(place, combien, simulation) : ItemStack.f_41583_;
        }

        @Override public int getSlotLimit(int place) { return cases.getSlotLimit(place); }
        @Override public boolean isItemValid(int place, ItemStack pile) { return cases.isItemValid(place, pile); }
    };
    /**
     * Energy store of CAPACITE_FE, given m_6596_ as its callback.
     */
    private final Courant courant = new Courant(CAPACITE_FE, this::m_6596_);

    /** Index de cran (dans CRANS). */
    private int cran = 1;
    /** Température moyenne du bain, en degrés. Suit son cran avec de l'inertie. */
    private float temperature = AMBIANTE;
    /** Le bain chauffe en ce moment. */
    private boolean chauffe;

    public InfuseurBlockEntity(BlockPos pos, BlockState etat) {
        super(Infuseur.INFUSEUR_BE.get(), pos, etat);
    }

    public Courant courant() { return courant; }
    public IFluidHandler entreeDHuile() { return entreeDHuile; }
    public IItemHandler automate() { return automate; }
    public ItemStackHandler cases() { return cases; }
    public FluidStack huile() { return huile.getFluid(); }
    public Tube tube(int i) { return tubes[i]; }
    public float temperature() { return temperature; }
    public int cran() { return cran; }
    public boolean chauffe() { return chauffe; }

    /** Change le cran de chauffe du bain. */
    public void choisirCran(int nouveau) {
        // Out-of-range or unchanged indices return early, with no sound and no sync. A valid
        // change moves only the target; temperature then follows gradually in travailler.
        if (nouveau < 0 || nouveau >= CRANS.length || nouveau == cran) return;
        cran = nouveau;
        if (f_58857_ != null) {
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12088_,
                    SoundSource.BLOCKS, 0.35f, 1.4f);
        }
        diffuser();
    }

    /** Le bain ne prend que des huiles qu'une recette sait parfumer. */
    private boolean huileAcceptee(FluidStack contenu) {
        // With no level, recipes cannot be listed, so any fluid is accepted.
        if (f_58857_ == null) return true;
        for (RecipeHolder<RecetteInfusion> holder
                : Recettes.getAllRecipesFor(f_58857_.m_7465_(), Infuseur.TYPE.get())) {
            // Only the oil kind is checked here; whether there is enough oil for a recipe is
            // checked later in lancer.
            if (holder.value().baseHuile(contenu.getFluid())) return true;
        }
        return false;
    }

    /** Ce qui peut servir de base solide à une recette. */
    public boolean estUneBase(ItemStack pile) {
        // With no level, every stack is accepted; with a level, an empty stack is refused.
        if (f_58857_ == null || pile.m_41619_()) return f_58857_ == null;
        for (RecipeHolder<RecetteInfusion> holder
                : Recettes.getAllRecipesFor(f_58857_.m_7465_(), Infuseur.TYPE.get())) {
            if (holder.value().baseObjet(pile)) return true;
        }
        return false;
    }

    /** Ce qu'une canalisation peut déposer comme aromate. */
    public boolean estUnAromate(ItemStack pile) {
        // Same level rule as estUneBase, but tested against each recipe's aroma ingredient.
        if (f_58857_ == null || pile.m_41619_()) return f_58857_ == null;
        for (RecipeHolder<RecetteInfusion> holder
                : Recettes.getAllRecipesFor(f_58857_.m_7465_(), Infuseur.TYPE.get())) {
            if (holder.value().aromate().test(pile)) return true;
        }
        return false;
    }

    public static void tick(Level level, BlockPos pos, BlockState etat, InfuseurBlockEntity moi) {
        // Logic runs only on the server; clients see the state synced through diffuser.
        if (level instanceof ServerLevel serveur) moi.travailler(serveur);
    }

    private void travailler(ServerLevel level) {
        // The container is emptied first, so oil poured in this tick is already available to
        // lancer.
        boolean change = viderLeSeau();
        boolean actif = false;

        for (int i = 0; i < TUBES; i++) {
            // The non-short-circuit |= makes lancer and livrer both run for every tube. Activity
            // is read after lancer, so a tube started this tick already triggers heating.
            change |= lancer(level, i);
            change |= livrer(i);
            actif |= tubes[i].actif();
        }

        // Le bain ne chauffe que si un tube travaille et que le courant suffit.
        boolean brule = actif && courant.suffit(FE_PAR_TICK);
        if (brule) {
            courant.consommer(FE_PAR_TICK);
            // Le bain glisse vers sa cible, par pas bornés.
            float cible = CRANS[cran];
            // The step is clamped to +0.35 or −0.4 per tick. Heating from 20 to 90 takes 70 / 0.35
            // = 200 ticks. Dropping from 115 to 70 takes 45 / 0.4 ≈ 113 ticks.
            temperature += Math.max(-0.4f, Math.min(0.35f, cible - temperature));
        } else {
            // Le bain retombe lentement vers l'ambiante.
            temperature += (AMBIANTE - temperature) * 0.004f;
        }

        if (brule != chauffe) {
            chauffe = brule;
            change = true;
        }

        // Computed once from the updated temperature and applied equally to every running tube.
        float vitesse = vitesse(temperature);
        for (Tube tube : tubes) {
            // Tubes with no recipe, including those holding a finished product, are skipped, and
            // nothing advances below 60 degrees.
            if (tube.recette == null || vitesse <= 0f) continue;
            tube.avance += vitesse;
            // Au-dessus de 100 degrés, les recettes à thermostat brûlent.
            if (tube.thermostat && temperature > 100f) tube.brule++;
            if (tube.avance >= tube.duree) {
                // finir clears the recipe, but the non-empty pret keeps lancer from reusing the
                // tube until livrer has delivered all of it.
                finir(level, tube);
                change = true;
            }
        }

        // La température monte en continu : on synchronise par intermittence.
        if (change || level.m_46467_() % 10 == 0) {
            // Changes and every tenth game tick go through diffuser; other ticks skip its m_7260_
            // call.
            diffuser();
        } else {
            m_6596_();
        }
    }

    /** Vitesse d'infusion selon la température du bain. */
    public static float vitesse(float temperature) {
        // At the three settings, 70 gives 0.5, 90 gives 1 and 115 gives 1.4, so a duree of 200
        // takes 400, 200 or about 143 ticks. Exactly 100 still counts as speed 1 and causes no
        // burning.
        if (temperature < 60f) return 0f;
        if (temperature < 80f) return 0.5f;
        if (temperature <= 100f) return 1f;
        return 1.4f;
    }

    /** Vide le seau plein dans le bain. */
    private boolean viderLeSeau() {
        ItemStack seau = cases.getStackInSlot(SEAU);
        // An empty slot or a drained container is left alone; the drained one can then be pulled
        // out by automate.
        if (seau.m_41619_() || FluidUtil.getFluidContained(seau).isEmpty()) return false;
        // Empties with no amount limit and no player into huile, so its oil filter and free space
        // decide success; on failure the container stays full.
        var vidage = FluidUtil.tryEmptyContainer(seau, huile, Integer.MAX_VALUE, null, true);
        if (!vidage.isSuccess()) return false;
        cases.setStackInSlot(SEAU, vidage.getResult());
        return true;
    }

    private boolean lancer(ServerLevel level, int i) {
        Tube tube = tubes[i];
        ItemStack aromate = cases.getStackInSlot(aromate(i));
        // Returns early if a recipe is running, a product is waiting or the aroma slot is empty.
        if (tube.recette != null || !tube.pret.m_41619_() || aromate.m_41619_()) return false;

        ItemStack base = cases.getStackInSlot(base(i));
        Fluid fluide = Fluids.f_76191_;
        RecipeHolder<RecetteInfusion> trouvee;
        // With no solid base, the first recipe in listing order that matches the bath oil and the
        // aroma, and fits the oil amount, is chosen.
        if (base.m_41619_()) {
            // Sans base solide, l'huile du bain sert de base.
            Fluid dans = huile.getFluid().getFluid();
            trouvee = null;
            for (RecipeHolder<RecetteInfusion> holder
                    : Recettes.getAllRecipesFor(level.m_7465_(), Infuseur.TYPE.get())) {
                RecetteInfusion recette = holder.value();
                if (recette.baseHuile(dans) && recette.aromate().test(aromate)
                        && huile.getFluidAmount() >= recette.quantite()) {
                    trouvee = holder;
                    fluide = dans;
                    break;
                }
            }
        } else {
            // With a solid base, the recipe is looked up with an empty fluid; the bath oil plays
            // no part.
            trouvee = Recettes.getRecipeFor(level.m_7465_(), Infuseur.TYPE.get(),
                    new RecetteInfusion.Tube(base, Fluids.f_76191_, aromate), level).orElse(null);
        }
        if (trouvee == null) return false;
        RecetteInfusion recette = trouvee.value();

        // A non-empty fluide marks the oil path, which drains exactly the recipe quantity and
        // stores no base item.
        if (fluide != Fluids.f_76191_) {
            huile.drain(recette.quantite(), IFluidHandler.FluidAction.EXECUTE);
            tube.base = ItemStack.f_41583_;
        } else {
            // One base item is taken from the slot; the aroma is taken the same way below.
            tube.base = cases.extractItem(base(i), 1, false);
        }
        tube.fluide = fluide;
        tube.aromate = cases.extractItem(aromate(i), 1, false);
        // The id is stored rather than the recipe itself, so the tube survives a save and finir
        // resolves it again.
        tube.recette = trouvee.id();
        tube.duree = recette.duree();
        tube.avance = 0f;
        // Progress and burn restart; leftover values from the previous run would otherwise carry
        // over.
        tube.brule = 0;
        tube.couleurBase = recette.couleurBase();
        tube.couleur = recette.couleur();
        tube.thermostat = recette.thermostat();

        level.m_5594_(null, f_58858_, SoundEvents.f_11917_,
                SoundSource.BLOCKS, 0.2f, 1.6f);
        return true;
    }

    private boolean livrer(int i) {
        Tube tube = tubes[i];
        if (tube.pret.m_41619_()) return false;
        // Un produit en flacon attend qu'il y ait des flacons.
        if (tube.flacon && cases.getStackInSlot(FLACONS).m_41619_()) return false;

        ItemStack un = tube.pret.m_255036_(1);
        ItemStack dans = cases.getStackInSlot(sortie(i));
        // Blocked when the output holds an item that fails the m_150942_ comparison with the unit,
        // or already holds a full stack.
        if (!dans.m_41619_() && (!ItemStack.m_150942_(dans, un) || dans.m_41613_() >= dans.m_41741_())) {
            return false;
        }
        if (dans.m_41619_()) {
            // Both branches write through setStackInSlot, so onContentsChanged fires.
            cases.setStackInSlot(sortie(i), un);
        } else {
            dans.m_41769_(1);
            cases.setStackInSlot(sortie(i), dans);
        }
        // One flask per delivered unit: a product of 3 takes 3 ticks and 3 flasks.
        if (tube.flacon) cases.extractItem(FLACONS, 1, false);
        tube.pret.m_41774_(1);
        // Only the exhausted product clears the flask flag; partial deliveries keep it.
        if (tube.pret.m_41619_()) tube.flacon = false;
        return true;
    }

    private void finir(ServerLevel level, Tube tube) {
        // If the stored id no longer resolves to a RecetteInfusion, the inputs are still cleared
        // and no product is made.
        var recette = Recettes.byKey(level.m_7465_(), tube.recette)
                .orElse(null);
        if (recette != null && recette.value() instanceof RecetteInfusion infusion) {
            ItemStack fait = infusion.resultat().m_41777_();
            if (infusion.thermostat()) {
                // Peu brûlé : rendement double ; très brûlé : moitié.
                float brulure = tube.brulure();
                // With a base count of 4: brulure 0.05 gives 8, 0.3 gives 4 and 0.7 gives 2. A
                // count of 1 at high burn stays 1 because of the max.
                int nombre = brulure < 0.1f ? fait.m_41613_() * 2
                        : brulure < 0.5f ? fait.m_41613_()
                        : Math.max(1, fait.m_41613_() / 2);
                fait.m_41764_(nombre);
            }
            tube.pret = fait;
            // Whether delivery needs flasks depends on the recipe having a contenant.
            tube.flacon = infusion.contenant().isPresent();
        }
        // brule, the colours and thermostat are kept, so while pret waits, phase is 1 and teinte
        // still shows the burn.
        tube.base = ItemStack.f_41583_;
        tube.fluide = Fluids.f_76191_;
        tube.aromate = ItemStack.f_41583_;
        tube.recette = null;
        tube.avance = 0f;

        level.m_5594_(null, f_58858_, SoundEvents.f_11772_, SoundSource.BLOCKS, 0.5f, 1.2f);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.morefood_extract.infuseur");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventaire, Player joueur) {
        // Opens the machine's menu on this block entity.
        return new InfuseurMenu(id, inventaire, this);
    }

    /** Déverse tout le contenu. */
    public void viderDans(Consumer<ItemStack> poser) {
        for (int i = 0; i < CASES; i++) {
            if (!cases.getStackInSlot(i).m_41619_()) poser.accept(cases.getStackInSlot(i).m_41777_());
        }
        for (Tube tube : tubes) {
            for (ItemStack pile : new ItemStack[]{tube.base, tube.aromate, tube.pret}) {
                if (!pile.m_41619_()) poser.accept(pile.m_41777_());
            }
        }
    }

    /**
     * Used wherever a change must reach beyond the save; on the server it also calls m_7260_ with
     * the unchanged state.
     */
    private void diffuser() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        RegistryAccess access = Registres.acces();
        super.m_142466_(tag);
        ListTag liste = tag.m_128437_("tubes", 10);
        // Extra list entries are ignored; tubes with no entry keep their current state.
        for (int i = 0; i < TUBES && i < liste.size(); i++) {
            tubes[i].lire(liste.m_128728_(i), access);
        }
        cases.deserializeNBT(tag.m_128469_("cases"));
        huile.readFromNBT(tag.m_128469_("huile"));
        courant.poser(tag.m_128451_("courant"));
        // floorMod keeps the index within 0..2 even for bad data: 5 becomes 2 and −1 becomes 2.
        cran = Math.floorMod(tag.m_128451_("cran"), CRANS.length);
        // A missing key restarts the bath at ambient instead of 0 degrees.
        temperature = tag.m_128441_("temperature") ? tag.m_128457_("temperature") : AMBIANTE;
        chauffe = tag.m_128471_("chauffe");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        RegistryAccess access = Registres.acces();
        super.m_183515_(tag);
        ListTag liste = new ListTag();
        // Tubes are written in index order, which the load loop relies on.
        for (Tube tube : tubes) liste.add(tube.sauver(access));
        tag.m_128365_("tubes", liste);
        tag.m_128365_("cases", cases.serializeNBT());
        tag.m_128365_("huile", huile.writeToNBT(new CompoundTag()));
        tag.m_128405_("courant", courant.getEnergyStored());
        tag.m_128405_("cran", cran);
        tag.m_128350_("temperature", temperature);
        tag.m_128379_("chauffe", chauffe);
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /** Mélange linéaire de deux couleurs RVB. 0 = depart, 1 = arrivee. */
    public static int melanger(int depart, int arrivee, float fraction) {
        // The fraction is clamped, then each 8-bit channel is interpolated and rounded. Blending
        // 0x000000 toward 0xFFFFFF at 0.5 gives 128 per channel, or 0x808080. Bits above the
        // colour channels are dropped.
        fraction = Math.max(0f, Math.min(1f, fraction));
        int rouge = Math.round(((depart >> 16) & 0xFF) * (1f - fraction) + ((arrivee >> 16) & 0xFF) * fraction);
        int vert = Math.round(((depart >> 8) & 0xFF) * (1f - fraction) + ((arrivee >> 8) & 0xFF) * fraction);
        int bleu = Math.round((depart & 0xFF) * (1f - fraction) + (arrivee & 0xFF) * fraction);
        return (rouge << 16) | (vert << 8) | bleu;
    }
}
