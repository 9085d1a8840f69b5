/*
 * Checks the infuser machine in a test world: its recipe set, the oil-in-bottle and butter paths,
 * its shape, bucket filling, and its menu and screen. Each test builds a world with Essai.monde
 * and places infusers through infuseur. Items go in only through the item capability with mettre.
 * Time moves with tick, which tops up 100 FE per listed machine before every world tick. Phases,
 * temperatures and amounts are read back from the block entity between ticks, so each asserted
 * number depends on how many ticks ran before the read.
 */
package com.seltevio.infuseur;

import static org.junit.jupiter.api.Assertions.*;

import com.seltevio.Essai;
import com.seltevio.infuseur.client.InfuseurScreen;
import com.morecubic.port1201.Recettes;
import com.morefood.cuisine.baratte.Baratte;
import com.seltevio.presse.Presse;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;
import standin.Host;

class InfuseurTest {
    private static final BlockPos ICI = new BlockPos(1, 0, 1);

    /**
     * Places the block, then reads back the block entity at the same position; the cast fails if
     * anything else ended up there.
     */
    private static InfuseurBlockEntity infuseur(Host h, BlockPos pos) {
        Essai.poser(h, pos, Infuseur.INFUSEUR.get());
        return (InfuseurBlockEntity) h.level().m_7702_(pos);
    }

    /**
     * Looks the item up by its registry id and wraps n of it in a stack.
     */
    private static ItemStack pile(String id, int n) {
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id)), n);
    }

    /** Dépose par les canalisations ; tout doit entrer. */
    private static void mettre(InfuseurBlockEntity be, int place, ItemStack pile) {
        // A null side asks for the unsided handler; the assertion fails, naming the slot, if any
        // part of the stack comes back.
        IItemHandler caches = be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElseThrow();
        assertTrue(caches.insertItem(place, pile, false).m_41619_(), "refusé en " + place);
    }

    /** Un tick, le courant refait avant. */
    private static void tick(Host h, InfuseurBlockEntity... infuseurs) {
        // Energy goes in before the world tick, so each machine sees the top-up on that same tick.
        for (InfuseurBlockEntity be : infuseurs) {
            be.getCapability(ForgeCapabilities.ENERGY, null).orElseThrow().receiveEnergy(100, false);
        }
        h.tick(1);
    }

    private static void tick(Host h, int n, InfuseurBlockEntity be) {
        for (int i = 0; i < n; i++) tick(h, be);
    }

    @Test
    void uneRecetteParProduit() {
        Host h = Essai.monde();
        var recettes = Recettes.getAllRecipesFor(h.level().m_7465_(), Infuseur.TYPE.get());
        // Flattens both product lists so that every bottled oil and every butter must own a
        // matching recipe; orElseThrow fails with the id of a product that has none.
        for (var produit : List.of(Infuseur.FLACONS, Infuseur.BEURRES).stream().flatMap(List::stream).toList()) {
            RecetteInfusion r = recettes.stream().map(x -> x.value()).filter(x -> x.resultat().m_150930_(produit.get()))
                    .findFirst().orElseThrow(() -> new AssertionError(produit.getId()));
            // A bottle product must have a container and take some press oil. A butter product
            // must have neither; instead it must both use the thermostat and take butter, a pair
            // that a bottle product may not have together.
            boolean flacon = Infuseur.FLACONS.contains(produit);
            assertEquals(flacon, r.contenant().isPresent(), produit.getId().toString());
            assertEquals(flacon, Presse.HUILES.stream().anyMatch(huile -> r.baseHuile(huile.source.get())));
            assertEquals(!flacon, r.thermostat() && r.baseObjet(new ItemStack(Baratte.BEURRE.get())));
            assertTrue(r.aromate().m_43908_().length > 0, "aromate sans objet");
        }
    }

    @Test
    void huileInfuseeEnFlacon() {
        Host h = Essai.monde();
        InfuseurBlockEntity be = infuseur(h, ICI);
        // On the top face's fluid handler, sunflower oil is refused outright (0 accepted) while
        // olive oil goes in whole.
        var bain = be.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).orElseThrow();
        assertEquals(0, bain.fill(new FluidStack(Presse.TOURNESOL.source.get(), 1000), FluidAction.EXECUTE));
        assertEquals(1000, bain.fill(new FluidStack(Presse.OLIVE.source.get(), 1000), FluidAction.EXECUTE));
        mettre(be, InfuseurBlockEntity.aromate(0), pile("morefood_crops:basilic", 1));

        // After 100 ticks, 250 mB of the 1000 has left the bath and it sits at 55 °C, where the
        // tube's phase has not moved.
        tick(h, 100, be);
        assertEquals(750, be.huile().getAmount());
        assertEquals(55f, be.temperature(), 0.01f);
        assertEquals(0f, be.tube(0).phase(), "trop froid, pas d'avance");
        // The one-tick phase gain, times 1200, is measured after 50 more ticks and again after 50
        // more: 0.5, then 1. So the rate doubles as the bath warms, and at the full rate a phase
        // of 1 takes 1200 ticks.
        float[] attendu = {0.5f, 1f};
        for (int k = 0; k < 2; k++) {
            tick(h, 50, be);
            float avant = be.tube(0).phase();
            tick(h, be);
            assertEquals(attendu[k], (be.tube(0).phase() - avant) * 1200, 0.01f);
        }
        assertEquals(90f, be.temperature(), 0.01f, "le bain s'arrête à son cran");

        // Runs until the tube reports a ready stack, capped at 1300 ticks, a little over the 1200
        // that a full phase takes.
        for (int i = 0; i < 1300 && be.tube(0).pret().m_41619_(); i++) tick(h, be);
        assertFalse(be.tube(0).actif());
        // Three extra ticks show that the finished product stays in the tube while the bottle slot
        // is empty.
        tick(h, 3, be);
        assertTrue(be.cases().getStackInSlot(InfuseurBlockEntity.sortie(0)).m_41619_(), "attend les flacons");
        // With two bottles supplied, one tick moves the product to the output and uses one bottle,
        // leaving 1.
        mettre(be, InfuseurBlockEntity.FLACONS, new ItemStack(Items.f_42590_, 2));
        h.tick(1);
        ItemStack sortie = be.cases().getStackInSlot(InfuseurBlockEntity.sortie(0));
        assertEquals("morefood_extract:huile_au_basilic", BuiltInRegistries.f_257033_.m_7981_(sortie.m_41720_()).toString());
        assertEquals(1, be.cases().getStackInSlot(InfuseurBlockEntity.FLACONS).m_41613_());
    }

    @Test
    void beurreQuiBrule() {
        Host h = Essai.monde();
        // 90 °C : rien ne brûle ; 115 °C d'un bout à l'autre ; 90 °C puis 115 °C sur la fin.
        int[] crans = {1, 2, 1};
        // Yields fall with the time spent at 115 °C: 4 with none, 1 when hot throughout, 2 when
        // switched near the end.
        int[] rendement = {4, 1, 2};
        InfuseurBlockEntity[] be = new InfuseurBlockEntity[3];
        for (int i = 0; i < 3; i++) {
            // Machines sit 3 blocks apart on x, at x = 1, 4 and 7.
            be[i] = infuseur(h, ICI.m_7918_(3 * i, 0, 0));
            be[i].choisirCran(crans[i]);
            mettre(be[i], InfuseurBlockEntity.base(0), pile("morefood_cuisine:beurre", 1));
            mettre(be[i], InfuseurBlockEntity.aromate(0), pile("morefood_crops:vanille", 1));
        }
        float avant = 0f;
        for (int t = 0; t < 900; t++) {
            // The check runs before each tick, so the third machine moves to setting 2 on the
            // first tick after its phase reaches 0.85, and only the last stretch runs hot.
            if (be[2].tube(0).phase() >= 0.85f) be[2].choisirCran(2);
            tick(h, be);
            // avant is refreshed on every pass, so at t = 400 the difference is a single tick's
            // gain: 1.4/600, about 0.00233 per tick, which fills a phase in roughly 429 ticks.
            if (t == 400) assertEquals(1.4f, (be[1].tube(0).phase() - avant) * 600, 0.01f, "plus vite au-delà de 100 °C");
            avant = be[1].tube(0).phase();
        }
        for (int i = 0; i < 3; i++) {
            ItemStack sortie = be[i].cases().getStackInSlot(InfuseurBlockEntity.sortie(0));
            assertEquals("morefood_extract:beurre_vanille", BuiltInRegistries.f_257033_.m_7981_(sortie.m_41720_()).toString());
            assertEquals(rendement[i], sortie.m_41613_(), "infuseur " + i);
        }
    }

    @Test
    void formeTourneeAvecLeBloc() {
        Essai.monde();
        assertTrue(Essai.dansLaForme(Infuseur.INFUSEUR.get(), Direction.EAST, 14.5, 3, 2.5));
    }

    @Test
    void seauDansLeBain() {
        Host h = Essai.monde();
        InfuseurBlockEntity be = infuseur(h, ICI);
        // The sunflower bucket is accepted into the slot, but after a tick the bath stays empty
        // because no recipe uses that oil.
        mettre(be, InfuseurBlockEntity.SEAU, new ItemStack(Presse.TOURNESOL.seau.get()));
        h.tick(1);
        assertTrue(be.huile().isEmpty(), "huile qu'aucune recette ne prend");
        // setStackInSlot overwrites the slot instead of inserting on top of the first bucket. One
        // tick then empties the olive bucket into the bath (1000 mB) and leaves another item in
        // the slot.
        be.cases().setStackInSlot(InfuseurBlockEntity.SEAU, new ItemStack(Presse.OLIVE.seau.get()));
        h.tick(1);
        assertEquals(1000, be.huile().getAmount());
        assertSame(Items.f_42446_, be.cases().getStackInSlot(InfuseurBlockEntity.SEAU).m_41720_());
    }

    @Test
    void menuEtEcran() {
        Host h = Essai.monde();
        InfuseurBlockEntity be = infuseur(h, ICI);
        // Clicks the block with the empty stack; the server player's open menu and the client's
        // screen must both belong to the infuser.
        Essai.clic(h, ICI, ItemStack.f_41583_);
        assertInstanceOf(InfuseurMenu.class, h.player().f_36096_);
        Minecraft mc = h.minecraft();
        InfuseurScreen ecran = assertInstanceOf(InfuseurScreen.class, mc.f_91080_);
        // Finds the button labelled 115°C and clicks 2 pixels inside its corner. The block
        // entity's setting changes at once; the client's menu copy changes only after a tick.
        Button bouton = (Button) ecran.m_6702_().stream().filter(b -> b instanceof Button
                && ((Button) b).m_6035_().getString().equals("115°C")).findFirst().orElseThrow();
        assertTrue(ecran.m_6375_(bouton.m_252754_() + 2, bouton.m_252907_() + 2, 0));
        assertEquals(2, be.cran());
        h.tick(1);
        assertEquals(2, ((InfuseurMenu) mc.f_91074_.f_36096_).cran());
        // Le bain plein et un tube en route, la souris sur le bain : son infobulle dit l'huile et ce qu'il en reste.
        be.entreeDHuile().fill(new FluidStack(Presse.OLIVE.source.get(), 1000), FluidAction.EXECUTE);
        mettre(be, InfuseurBlockEntity.aromate(0), pile("morefood_crops:basilic", 1));
        tick(h, 2, be);
        GuiGraphics g = new GuiGraphics(mc, mc.m_91269_().m_110104_());
        // Only draws whose position equals the mouse point are kept. The tube's start has already
        // taken 250 mB of olive oil, hence 750 of a 4000 mB bath.
        int x = bouton.m_252754_() - 150, y = bouton.m_252907_() - 10;
        ecran.m_88315_(g, x, y, 0f);
        assertEquals(List.of("Olive Oil", "750 / 4000 mB"),
                g.standin$drawn.stream().filter(d -> d.x() == x && d.y() == y).map(GuiGraphics.Drawn::what).toList());
    }
}
