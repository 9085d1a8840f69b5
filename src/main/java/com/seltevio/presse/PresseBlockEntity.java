/*
 * Runs a seed press. Seeds go into a one-slot hopper, and each pressing turns a fixed number of
 * them into a fixed amount of oil in a single tank; the oil leaves through a drain-only handler.
 * Progress builds up in bar units, fed either by the player's quarter-turns through the public
 * tourner or by the server tick, which spends energy from a Courant store on each tick it can
 * press. Both paths go through peutPresser and avancer, so the same checks on seed count, free
 * space and oil kind apply. Seed and oil changes call diffuser, and saving, loading and the client
 * update tag all use the same keys.
 */
package com.seltevio.presse;

import com.morecubic.port1201.Fluides;
import com.morecubic.port1201.Registres;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/** Une presse à huile. Les graines entrent, le fluide sort. Ce qu'elle avale, c'est écrit dans {@link #MATIERES}. */
public class PresseBlockEntity extends BlockEntity {

    public static final int CAPACITE_HUILE = 4000;     // mB
    public static final int GRAINES_MAX = 64;          // par pile
    public static final int HUILE_PAR_PRESSEE = 125;   // mB
    public static final int UNITES_PAR_PRESSEE = 40;   // de barre
    public static final int QUARTS_PAR_PRESSEE = 8;    // quarts de tour à la main par pressée
    /**
     * Eight quarter-turns of five units reach the 40 units of one pressing, so a pressing takes
     * eight clicks by hand, or 40 ticks and 800 energy at one unit per tick on the motor.
     */
    public static final int UNITES_PAR_QUART = UNITES_PAR_PRESSEE / QUARTS_PAR_PRESSEE;
    public static final int FE_PAR_TICK = 20;
    public static final int CAPACITE_FE = 8000;

    /** Ce qu'on peut mettre sous la presse, et l'huile que ça donne, et combien il en faut. */
    public record Matiere(TagKey<Item> etiquette, Huile huile, int parPressee) {}

    public static final TagKey<Item> GRAINES_DE_TOURNESOL = commune("seeds/sunflower");
    public static final TagKey<Item> OLIVES = commune("crops/olive");
    public static final TagKey<Item> NOIX_DE_COCO = commune("crops/coconut");

    /** Autant de métiers que de lignes. Ajouter une graine sur la presse, c'est ajouter une ligne ici. */
    public static final List<Matiere> MATIERES = List.of(
            new Matiere(GRAINES_DE_TOURNESOL, Presse.TOURNESOL, 4),
            new Matiere(OLIVES, Presse.OLIVE, 4),
            new Matiere(NOIX_DE_COCO, Presse.COCO, 1));

    private static TagKey<Item> commune(String chemin) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("c", chemin));
    }

    /** Le métier de cette pile, ou rien si elle ne se presse pas. */
    public static Matiere matiere(ItemStack pile) {
        // The first match in list order wins, so a stack carrying two of these tags gets the
        // earlier row.
        for (Matiere m : MATIERES) if (pile.m_204117_(m.etiquette())) return m;
        return null;
    }

    /** La source qui coule quand on presse cette pile, ou rien. */
    public static Fluid huileDe(ItemStack pile) {
        Matiere m = matiere(pile);
        // The source is fetched through its supplier on each call rather than being stored.
        return m == null ? null : m.huile().source.get();
    }

    public static boolean sePresse(ItemStack pile) {
        return huileDe(pile) != null;
    }

    private final ItemStackHandler graines = new ItemStackHandler(1) {
        // Only stacks with a MATIERES row are accepted, so any insertion, including verser, turns
        // away other items.
        @Override public boolean isItemValid(int place, ItemStack pile) { return sePresse(pile); }
        @Override public int getSlotLimit(int place) { return GRAINES_MAX; }
        @Override protected void onContentsChanged(int place) { PresseBlockEntity.this.diffuser(); }
    };

    /** Le côté qui mange les graines ; rien n'en ressort. */
    private final IItemHandler entreeDesGraines = new IItemHandler() {
        @Override public int getSlots() { return 1; }
        @Override public ItemStack getStackInSlot(int place) { return graines.getStackInSlot(place); }
        @Override public ItemStack insertItem(int place, ItemStack pile, boolean simulation) { return graines.insertItem(place, pile, simulation); }
        // Extraction is always refused, so outside handlers can fill the hopper but never empty
        // it; pressing takes seeds from graines directly.
        @Override public ItemStack extractItem(int place, int combien, boolean simulation) { return ItemStack.f_41583_; }
        @Override public int getSlotLimit(int place) { return GRAINES_MAX; }
        @Override public boolean isItemValid(int place, ItemStack pile) { return graines.isItemValid(place, pile); }
    };

    /**
     * The tank accepts any oil listed in Presse.HUILES, not only the one that matches the current
     * seeds; keeping a single kind is left to autreHuile.
     */
    private final FluidTank huile = new FluidTank(CAPACITE_HUILE, fluide ->
            Presse.HUILES.stream().anyMatch(h -> Fluides.is(fluide, h.source.get()))) {
        @Override protected void onContentsChanged() { PresseBlockEntity.this.diffuser(); }
    };

    /** Le côté qui sert l'huile. Rien n'y entre jamais. */
    private final IFluidHandler sortieDHuile = new IFluidHandler() {
        @Override public int getTanks() { return 1; }
        @Override public FluidStack getFluidInTank(int cuve) { return huile.getFluid(); }
        @Override public int getTankCapacity(int cuve) { return CAPACITE_HUILE; }
        @Override public boolean isFluidValid(int cuve, FluidStack fluide) { return false; }
        // fill always returns 0 and isFluidValid is always false, so outside handlers can only
        // drain; the tank is filled only in avancer.
        @Override public int fill(FluidStack fluide, FluidAction action) { return 0; }
        @Override public FluidStack drain(FluidStack voulu, FluidAction action) { return huile.drain(voulu, action); }
        @Override public FluidStack drain(int combien, FluidAction action) { return huile.drain(combien, action); }
    };

    /**
     * The callback is the same change mark the motor tick uses, so energy changes are saved
     * without sending a block update.
     */
    private final Courant courant = new Courant(CAPACITE_FE, this::m_6596_);

    /**
     * Stays between 0 and 39 between pressings and goes back to 0 at each pressing.
     */
    private int avancement = 0;   // unités de barre accumulées vers la prochaine pressée
    /**
     * Counts every accepted hand turn and is never reset here; it is only saved and exposed.
     */
    private int quarts = 0;       // quarts de tour donnés à la main
    private long dernierQuart = 0L;
    private boolean auMoteur = false;

    public PresseBlockEntity(BlockPos pos, BlockState état) {
        super(Presse.PRESSE_BE.get(), pos, état);
    }

    public Courant courant() { return courant; }
    public IItemHandler entreeDesGraines() { return entreeDesGraines; }
    public IFluidHandler sortieDHuile() { return sortieDHuile; }

    public int nombreDeGraines() { return graines.getStackInSlot(0).m_41613_(); }
    public ItemStack tremie() { return graines.getStackInSlot(0); }
    public FluidStack huile() { return huile.getFluid(); }
    public int quarts() { return quarts; }
    public long dernierQuart() { return dernierQuart; }
    public boolean auMoteur() { return auMoteur; }

    /** Met les graines sous la presse ; renvoie ce qui déborde. */
    public ItemStack verser(ItemStack tenu) {
        return graines.insertItem(0, tenu, false);
    }

    /** Un quart de tour de barre, à la main. */
    public void tourner(ServerLevel niveau, Player joueur) {
        // Message order: too few seeds comes first, which also covers an unpressable hopper
        // because parPressee then returns MAX_VALUE. Next comes a different oil already in the
        // tank. Otherwise the tank lacks the 125 mB of space.
        if (!peutPresser()) {
            joueur.m_5661_(Component.m_237115_(
                    nombreDeGraines() < parPressee()
                            ? "message.morefood_extract.presse.sans_graines"
                            : autreHuile()
                                    ? "message.morefood_extract.presse.autre_huile"
                                    : "message.morefood_extract.presse.bocal_plein"), true);
            return;
        }
        quarts++;
        dernierQuart = niveau.m_46467_();
        joueur.m_36399_(0.05f);
        niveau.m_5594_(null, f_58858_, SoundEvents.f_11998_, SoundSource.BLOCKS, 0.35f, 0.7f + niveau.f_46441_.m_188501_() * 0.2f);
        goutte(niveau);
        avancer(niveau, UNITES_PAR_QUART);
        // The level is read after avancer, so the eighth turn already reports the 125 mB it added.
        joueur.m_5661_(Component.m_237110_("message.morefood_extract.presse.niveau", huile.getFluidAmount(), CAPACITE_HUILE), true);
        diffuser();
    }

    public static void tick(Level niveau, BlockPos pos, BlockState état, PresseBlockEntity moi) {
        // Pressing happens only on the server; on the client the ticker does nothing.
        if (niveau instanceof ServerLevel serveur) moi.tourner(serveur);
    }

    private void tourner(ServerLevel niveau) {
        boolean enMarche = peutPresser() && courant.suffit(FE_PAR_TICK);
        // The motor flag is sent to clients only when it flips, not on every tick.
        if (enMarche != auMoteur) {
            auMoteur = enMarche;
            diffuser();
        }
        if (!enMarche) return;
        courant.consommer(FE_PAR_TICK);
        // One drip every tenth game tick while running.
        if (niveau.m_46467_() % 10 == 0) goutte(niveau);
        avancer(niveau, 1);
        m_6596_(); // l'avancement et l'énergie — pas besoin d'envoyer le paquet pour autant
    }

    /** Graines prises par pressée ; Integer.MAX_VALUE si la trémie ne se presse pas. */
    private int parPressee() {
        Matiere m = matiere(graines.getStackInSlot(0));
        // MAX_VALUE makes the count check in peutPresser fail for any stack size, so an empty or
        // unpressable hopper never presses.
        return m == null ? Integer.MAX_VALUE : m.parPressee();
    }

    private boolean peutPresser() {
        // Example: 3 sunflower seeds against 4 needed fails. So do 4 seeds with 3900 mB already in
        // the 4000 mB tank, since 100 mB of space is less than 125.
        return nombreDeGraines() >= parPressee()
                && huile.getSpace() >= HUILE_PAR_PRESSEE
                && !autreHuile();
    }

    private boolean autreHuile() {
        Fluid voulue = huileDe(graines.getStackInSlot(0));
        // An empty tank, or a hopper whose contents give no oil, never counts as a mismatch.
        return voulue != null && !huile.isEmpty() && !Fluides.is(huile.getFluid(), voulue);
    }

    private void avancer(ServerLevel niveau, int unités) {
        avancement += unités;
        if (avancement < UNITES_PAR_PRESSEE) return;
        // Any excess over 40 is dropped rather than carried over, as when a hand turn of five
        // lands on 39 units left by motor ticks.
        avancement = 0;
        Matiere m = matiere(graines.getStackInSlot(0));
        // If the hopper no longer holds a pressable stack, the units are spent and nothing is
        // made.
        if (m == null) return;
        var produite = m.huile().source.get();
        // Seeds are removed before the fill, and the fill's result is not checked; this relies on
        // the space check the caller made just before.
        graines.extractItem(0, m.parPressee(), false);
        huile.fill(new FluidStack(produite, HUILE_PAR_PRESSEE), IFluidHandler.FluidAction.EXECUTE);
        niveau.m_5594_(null, f_58858_, SoundEvents.f_11968_, SoundSource.BLOCKS, 0.5f, 1.2f);
    }

    /** Une goutte au bec. */
    private void goutte(ServerLevel niveau) {
        Direction face = m_58900_().m_61143_(PresseBlock.FACING);
        // Gives the spout's horizontal offsets for the block's facing; the height is fixed at
        // 0.33125 above the block's base.
        double[] bec = PresseBlock.versLeMonde(face, 8, 4);
        // Spawns a single particle with no spread and no speed.
        niveau.m_8767_(ParticleTypes.f_123780_,
                f_58858_.m_123341_() + bec[0], f_58858_.m_123342_() + 0.33125, f_58858_.m_123343_() + bec[1],
                1, 0, 0, 0, 0);
    }

    /** Donne une copie de ce qui reste dans la trémie. */
    public void viderDans(Consumer<ItemStack> sortie) {
        ItemStack pile = graines.getStackInSlot(0);
        // Hands out a copy, so the consumer cannot change the slot's stack; the hopper itself is
        // not emptied here.
        if (!pile.m_41619_()) sortie.accept(pile.m_41777_());
    }

    private void diffuser() {
        m_6596_();
        // Runs only on the server and only with a level; flag 3 both notifies neighbours and sends
        // the change to clients.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        graines.deserializeNBT(tag.m_128469_("graines"));
        huile.readFromNBT(tag.m_128469_("huile"));
        courant.poser(tag.m_128451_("courant"));
        avancement = tag.m_128451_("avancement");
        quarts = tag.m_128451_("quarts");
        dernierQuart = tag.m_128454_("dernier_quart");
        auMoteur = tag.m_128471_("au_moteur");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        tag.m_128365_("graines", graines.serializeNBT());
        tag.m_128365_("huile", huile.writeToNBT(new CompoundTag()));
        tag.m_128405_("courant", courant.getEnergyStored());
        tag.m_128405_("avancement", avancement);
        tag.m_128405_("quarts", quarts);
        tag.m_128356_("dernier_quart", dernierQuart);
        tag.m_128379_("au_moteur", auMoteur);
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
        // The packet is built from this entity and carries the same data as the update tag.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
