/*
 * Checks the grinder placed at POS. Hand clicks load portions, report each state through a message
 * key and hand out results against bottles. The item capability serves automation. The tests also
 * cover the block's shape and recipe JSON defaults. plein supplies power, compte counts what
 * reached the player and dit checks the latest message, so each test reads as a run of clicks,
 * ticks and state checks.
 */
package com.seltevio.meules;

import static com.seltevio.Essai.objet;
import static org.junit.jupiter.api.Assertions.*;

import com.seltevio.Essai;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;
import standin.Host;

class MeulesTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static int compte(Host h, Item objet) {
        // Sums over the player's main inventory list only.
        return h.player().m_150109_().f_35974_.stream().filter(p -> p.m_150930_(objet)).mapToInt(ItemStack::m_41613_).sum();
    }

    static BroyeurBlockEntity broyeur(Host h) {
        Essai.poser(h, POS, Meules.BROYEUR.get());
        return (BroyeurBlockEntity) h.level().m_7702_(POS);
    }

    /** Plein d'énergie par la capacité, 1 200 FE à la fois. */
    static IEnergyStorage plein(BroyeurBlockEntity be) {
        IEnergyStorage courant = be.getCapability(ForgeCapabilities.ENERGY, null).orElseThrow();
        // Ten offers of 1200 FE each; how much is kept depends on the storage's limits.
        for (int i = 0; i < 10; i++) courant.receiveEnergy(1_200, false);
        return courant;
    }

    static void dit(Host h, String quoi) {
        assertEquals("message.morefood_extract.meules." + quoi, Essai.dernierMessage(h));
    }

    @Test
    void broyeurLot() {
        Host h = Essai.monde();
        BroyeurBlockEntity be = broyeur(h);
        Essai.clic(h, POS, ItemStack.f_41583_);
        dit(h, "vide");
        ItemStack cacao = new ItemStack(objet("minecraft:cocoa_beans"), 12);
        Essai.clic(h, POS, cacao);
        // Of 12 beans offered, 8 are taken: 4 portions of 2.
        assertEquals(4, cacao.m_41613_(), "deux fèves la portion, quatre portions au plus");
        Essai.clic(h, POS, ItemStack.f_41583_);
        dit(h, "incomplet");
        // Three sugar allow 3 portions, so the batch uses 6 of the 8 beans.
        Essai.clic(h, POS, new ItemStack(objet("minecraft:sugar"), 3));
        Essai.clic(h, POS, ItemStack.f_41583_);
        dit(h, "sans_courant");
        assertTrue(be.aUnLot());
        assertEquals(2, be.contenu().get(0).m_41613_(), "le lot de trois portions laisse deux fèves");
        // Fifty ticks without power leave the batch idle.
        h.tick(50);
        assertFalse(be.tourne());
        var courant = plein(be);
        // With power, the batch is still running after 399 ticks, with 30 FE left.
        h.tick(399);
        assertEquals(30, courant.getEnergyStored());
        assertTrue(h.level().m_8055_(POS).m_61143_(BroyeurBlock.EN_MARCHE));
        // While the batch runs, neither adding sugar nor an empty-hand click with m_20260_ set to
        // true changes the contents; both answer lot_en_cours.
        Essai.clic(h, POS, new ItemStack(objet("minecraft:sugar")));
        dit(h, "lot_en_cours");
        h.player().m_20260_(true);
        Essai.clic(h, POS, ItemStack.f_41583_);
        h.player().m_20260_(false);
        dit(h, "lot_en_cours");
        assertEquals(2, be.contenu().get(0).m_41613_());
        // Two more ticks, 401 in all, finish the batch: 3 portions ready and the running state
        // off.
        h.tick(2);
        assertFalse(h.level().m_8055_(POS).m_61143_(BroyeurBlock.EN_MARCHE));
        assertEquals(3, be.pret().m_41613_());
        Essai.clic(h, POS, ItemStack.f_41583_);
        dit(h, "pret_a_tirer");
        ItemStack fioles = new ItemStack(Items.f_42590_, 2);
        // Two bottles are offered and one is used: each bottle draws one portion into the player's
        // inventory.
        Essai.clic(h, POS, fioles);
        assertEquals(1, fioles.m_41613_());
        assertEquals(2, be.pret().m_41613_());
        assertEquals(1, compte(h, Meules.CHOCOLAT_DE_COUVERTURE.get()));
    }

    @Test
    void reprendreEtRefuser() {
        Host h = Essai.monde();
        BroyeurBlockEntity be = broyeur(h);
        ItemStack baies = new ItemStack(objet("minecraft:sweet_berries"), 2);
        // Sweet berries are refused: the stack keeps both and nothing is stored.
        Essai.clic(h, POS, baies);
        assertEquals(2, baies.m_41613_());
        assertTrue(be.contenu().isEmpty());
        Item coco = objet("morefood_crops:noix_de_coco");
        Essai.clic(h, POS, new ItemStack(coco, 3));
        // With m_20260_ set to true, an empty-hand click hands the whole load of 3 coconuts back
        // to the player.
        h.player().m_20260_(true);
        Essai.clic(h, POS, ItemStack.f_41583_);
        assertTrue(be.contenu().isEmpty());
        assertEquals(3, compte(h, coco));
    }

    @Test
    void automate() {
        Host h = Essai.monde();
        BroyeurBlockEntity be = broyeur(h);
        IItemHandler a = be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElseThrow();
        assertEquals(6, a.getSlots());
        Item cacao = objet("minecraft:cocoa_beans");
        // Only one of three beans goes into slot 0, and slot 1 refuses sweet berries entirely.
        assertEquals(2, a.insertItem(0, new ItemStack(cacao, 3), false).m_41613_());
        assertEquals(2, a.insertItem(1, new ItemStack(objet("minecraft:sweet_berries"), 2), false).m_41613_());
        // After these, slot 0 holds 2 beans and slot 1 one sugar: one portion.
        a.insertItem(0, new ItemStack(cacao), false);
        a.insertItem(1, new ItemStack(objet("minecraft:sugar")), false);
        // Beans are refused in slots 5 and 4; slot 4 takes the bottles, and neither slot 0 nor
        // slot 4 gives anything back.
        assertEquals(1, a.insertItem(5, new ItemStack(cacao), false).m_41613_());
        assertEquals(1, a.insertItem(4, new ItemStack(cacao), false).m_41613_());
        assertTrue(a.insertItem(4, new ItemStack(Items.f_42590_, 2), false).m_41619_());
        assertTrue(a.extractItem(0, 1, false).m_41619_());
        assertTrue(a.extractItem(4, 1, false).m_41619_());
        plein(be);
        // Automation still needs the click to start the batch. After 401 ticks, one bottle has
        // been used and the product comes out of slot 5.
        Essai.clic(h, POS, ItemStack.f_41583_);
        h.tick(401);
        assertEquals(1, a.getStackInSlot(4).m_41613_());
        assertEquals(Meules.CHOCOLAT_DE_COUVERTURE.get(), a.extractItem(5, 1, false).m_41720_());
    }

    @Test
    void formeTourneeAvecLeBloc() {
        Essai.monde();
        // Le montant étroit, derrière l'axe des meules.
        assertTrue(Essai.dansLaForme(Meules.BROYEUR.get(), Direction.EAST, 8, 12, 14));
    }

    @Test
    void valeursIllisiblesParDefaut() {
        Essai.monde();
        // A colour given as a word and a duration of 5 both fall back to the defaults, 600 and
        // 0x9A7A50.
        for (String champ : new String[]{"\"couleur\": \"vert\"", "\"duree\": 5"}) {
            String json = "{\"type\": \"morefood_extract:meules\", \"ingredients\": [{\"ingredient\": {\"item\": \"minecraft:sugar\"}}],"
                    + " \"resultat\": {\"id\": \"minecraft:sugar\"}, " + champ + "}";
            // The JSON is parsed through the recipe manager's static helper with a throwaway id.
            var recette = (com.seltevio.machine.RecettePortions) net.minecraft.world.item.crafting.RecipeManager
                    .m_44045_(new net.minecraft.resources.ResourceLocation("essai:x"), com.google.gson.JsonParser.parseString(json).getAsJsonObject());
            assertEquals(600, recette.duree(), champ);
            assertEquals(0x9A7A50, recette.couleur(), champ);
        }
    }
}
