/*
 * Checks the client side of the mod against a loaded world. The five machines must render without
 * error, empty and then full. Looping machine sounds start, stay at one per position and stop with
 * the machine or the block. The freezer door follows the open menu, and models, oil fluid looks,
 * the config screen and English names must resolve. The dev helpers must stay idle unless a system
 * property asks for a test press. The helpers place blocks, push energy and fit an ice cell, and
 * rendre records the largest u texture coordinate drawn.
 */
package com.seltevio.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.seltevio.Essai;
import com.seltevio.Extract;
import com.seltevio.bassine.Bassine;
import com.seltevio.block.entity.FreezerBlockEntity;
import com.seltevio.client.sound.MachineLoopSoundInstance;
import com.seltevio.infuseur.Infuseur;
import com.seltevio.meules.Meules;
import com.seltevio.presse.Huile;
import com.seltevio.presse.Presse;
import com.seltevio.presse.PresseBlockEntity;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import standin.Host;

class ClientTest {
    private static final BlockPos A = new BlockPos(0, 64, 0), B = new BlockPos(4, 64, 0);

    private static ItemStack pile(String id, int n) {
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id)), n);
    }

    private static BlockEntity poser(Host h, BlockPos pos, Block bloc) {
        Essai.poser(h, pos, bloc);
        return h.level().m_7702_(pos);
    }

    private static void courant(BlockEntity be, int fe) {
        be.getCapability(ForgeCapabilities.ENERGY, null).orElseThrow().receiveEnergy(fe, false);
    }

    private static void cellule(FreezerBlockEntity be) {
        be.getItemHandler().setStackInSlot(FreezerBlockEntity.SLOT_ICE_CELL, new ItemStack(Extract.ICE_CELL.get()));
        // After the cell, 400 FE is pushed so the freezer can run in the render and sound tests,
        // which both expect it to start.
        courant(be, 400);
    }

    /** Le rendu du bloc tel que le client le voit, sans erreur ; rend la plus grande coordonnée u posée. */
    private static float rendre(Host h, BlockPos pos) {
        Minecraft mc = h.minecraft();
        // The block entity comes from the client world, not the server one, so the server state
        // must already have reached the client; callers tick before rendering for that reason.
        BlockEntity be = mc.f_91073_.m_7702_(pos);
        var rendu = mc.m_167982_().m_112265_(be);
        assertNotNull(rendu, "pas de rendu pour " + be);
        float[] u = {0f};
        // Only the texture-coordinate call is overridden; it keeps the largest u seen across all
        // vertices drawn.
        VertexConsumer note = new VertexConsumer() {
            @Override public VertexConsumer m_7421_(float uu, float v) { u[0] = Math.max(u[0], uu); return this; }
        };
        // The buffer source returns the same recorder for every render type, so u values from all
        // layers end up in one maximum.
        rendu.m_6922_(be, 0.5f, new PoseStack(), type -> note, 0xF000F0, OverlayTexture.f_118083_);
        return u[0];
    }

    @Test
    void rendusPleinsEtVides() {
        Host h = Essai.monde();
        Block[] blocs = {Presse.PRESSE.get(), Meules.BROYEUR.get(), Bassine.BASSINE.get(), Infuseur.INFUSEUR.get(), Extract.FREEZER.get()};
        for (int i = 0; i < blocs.length; i++) {
            // Machines sit 4 blocks apart along x: PRESSE at A, BROYEUR at +4, BASSINE at +8,
            // INFUSEUR at +12 and FREEZER at +16.
            poser(h, A.m_7918_(4 * i, 0, 0), blocs[i]);
            h.tick(1);
            rendre(h, A.m_7918_(4 * i, 0, 0));
        }
        Essai.clic(h, A, pile("morefood_crops:graines_de_tournesol", 64));
        for (int q = 0; q < 8; q++) {
            Essai.clic(h, A, ItemStack.f_41583_);
            h.tick(10);
        }
        // The last status message, from the eighth empty-hand click, must report 125 of 4000 mB
        // after the 64 seeds.
        assertEquals("Oil: 125 / 4000 mB", h.player().messages().get(h.player().messages().size() - 1).getString());
        Essai.clic(h, A.m_7918_(4, 0, 0), pile("morefood_crops:noisette", 2));
        Essai.clic(h, A.m_7918_(8, 0, 0), pile("morefood_crops:fraise", 2));
        BlockEntity infuseur = h.level().m_7702_(A.m_7918_(12, 0, 0));
        infuseur.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).orElseThrow()
                .fill(new FluidStack(Presse.OLIVE.source.get(), 1000), FluidAction.EXECUTE);
        FreezerBlockEntity freezer = (FreezerBlockEntity) h.level().m_7702_(A.m_7918_(16, 0, 0));
        cellule(freezer);
        freezer.getItemHandler().setStackInSlot(0, new ItemStack(Items.f_41980_, 8));
        // One tick lets the filled states reach the client before the second render pass.
        h.tick(1);
        assertFalse(((PresseBlockEntity) h.minecraft().f_91073_.m_7702_(A)).huile().isEmpty());
        // L'huile de la presse et le bain de l'infuseur prennent leur image en entier, pas son coin d'un seizième.
        for (int i = 0; i < blocs.length; i++) {
            float u = rendre(h, A.m_7918_(4 * i, 0, 0));
            // Only indices 0 and 3 are checked, the press and the infuser; the other machines just
            // have to render without error.
            if (i == 0 || i == 3) assertTrue(u > 0.25f, blocs[i].toString());
        }
    }

    private static List<?> boucles(Host h, BlockPos pos) {
        // Keeps the playing sounds that are machine loops at exactly pos, and returns a list so
        // sonEnBoucle can compare instances across ticks.
        return h.minecraft().m_91106_().standin$playing().stream()
                .filter(s -> s instanceof MachineLoopSoundInstance m && m.getPos().equals(pos)).toList();
    }

    @Test
    void sonEnBoucle() {
        Host h = Essai.monde();
        FreezerBlockEntity freezer = (FreezerBlockEntity) poser(h, A, Extract.FREEZER.get());
        BlockEntity broyeur = poser(h, B, Meules.BROYEUR.get());
        h.tick(1);
        assertTrue(boucles(h, A).isEmpty());
        cellule(freezer);
        courant(broyeur, 2000);
        // Two hazelnuts, then an empty-hand click, start the grinder, which already holds 2000 FE.
        Essai.clic(h, B, pile("morefood_crops:noisette", 2));
        Essai.clic(h, B, ItemStack.f_41583_);
        h.tick(1);
        var son = boucles(h, A);
        assertEquals(1, son.size(), "le congélateur joue");
        assertEquals(1, boucles(h, B).size(), "le broyeur joue");
        h.tick(5);
        // Equality with the earlier list after five more ticks shows that the same loop instance
        // kept playing and no second one was started.
        assertEquals(son, boucles(h, A), "une boucle par position");
        // Emptying the cell slot stops the freezer; its loop must end within two ticks while the
        // grinder's keeps going.
        freezer.getItemHandler().setStackInSlot(FreezerBlockEntity.SLOT_ICE_CELL, ItemStack.f_41583_);
        h.tick(2);
        assertTrue(boucles(h, A).isEmpty(), "arrêt avec la machine");
        assertEquals(1, boucles(h, B).size());
        // Breaking with the second argument false; three ticks must be enough for the loop tied to
        // that position to stop.
        h.level().m_46961_(B, false);
        h.tick(3);
        assertTrue(boucles(h, B).isEmpty(), "arrêt avec le bloc cassé");
    }

    @Test
    void porteDuCongelateur() {
        Host h = Essai.monde();
        poser(h, A, Extract.FREEZER.get());
        // tick returns the host, so the client-side entity is fetched after one tick has synced
        // the placed block.
        FreezerBlockEntity client = (FreezerBlockEntity) h.tick(1).minecraft().f_91073_.m_7702_(A);
        h.player().m_6021_(0.5, 64, 2.5);
        Essai.clic(h, A, ItemStack.f_41583_);
        h.tick(5);
        // openAmount is 0.5 after 5 ticks and 1 after 11, so it rises by 0.1 per tick and stops at
        // 1; after closing, 10 ticks at the same rate bring it back to 0.
        assertEquals(0.5f, client.openAmount, 1e-4f);
        h.tick(6);
        assertEquals(1f, client.openAmount, 1e-4f);
        h.player().m_6915_();
        h.tick(10);
        assertEquals(0f, client.openAmount, 1e-4f);
    }

    @Test
    void glaceDuCongelateurModelee() {
        var modeles = Essai.monde().minecraft().m_91304_();
        // A missing model resolves to a shared fallback, so a distinct instance for freezer_glace
        // shows that model was actually loaded.
        assertNotSame(modeles.getModel(Contenus.modele("absent")), modeles.getModel(Contenus.modele("freezer_glace")));
    }

    @Test
    void apparenceDesHuiles() {
        Essai.monde();
        for (Huile huile : Presse.HUILES) {
            var ext = IClientFluidTypeExtensions.of(huile.genre.get());
            assertEquals("morefood_extract:block/" + huile.nom + "_nappe", String.valueOf(ext.getStillTexture()));
            assertEquals("morefood_extract:block/" + huile.nom + "_coulee", String.valueOf(ext.getFlowingTexture()));
            Vector3f noir = new Vector3f();
            // The fog hook is given a black vector; a result still equal to black would mean the
            // oil left the colour unchanged.
            assertNotEquals(noir, ext.modifyFogColor(null, 0f, null, 8, 0f, noir), huile.nom);
        }
    }

    @Test
    void reglagesEtNomsEnAnglais() {
        Host h = Essai.monde();
        Minecraft mc = h.minecraft();
        TitleScreen parent = new TitleScreen();
        var ecran = ConfigScreenHandler.getScreenFactoryFor(Extract.MODID).orElseThrow().apply(mc, parent);
        mc.m_91152_(ecran);
        ecran.m_88315_(new GuiGraphics(mc, mc.m_91269_().m_110104_()), 0, 0, 0f);
        assertEquals("Extract Settings", ecran.m_96636_().getString());
        ((Button) ecran.m_6702_().get(0)).m_5691_();
        // Pressing the first child widget must switch back to the parent title screen the factory
        // was given.
        assertSame(parent, mc.f_91080_);

        poser(h, A, Presse.PRESSE.get());
        Essai.clic(h, A, ItemStack.f_41583_);
        assertEquals("Not enough seeds to press", h.player().messages().get(0).getString());
        assertTrue(new ItemStack(Extract.ICE_CELL.get()).m_41786_().getString().matches("Ice Cell \\(\\d+ min left\\)"));
        List<String> cles = new ArrayList<>();
        for (ResourceLocation id : BuiltInRegistries.f_257033_.m_6566_())
            if (id.m_135827_().equals(Extract.MODID)) cles.add(BuiltInRegistries.f_257033_.m_7745_(id).m_5524_());
        for (ResourceLocation id : BuiltInRegistries.f_256975_.m_6566_())
            if (id.m_135827_().equals(Extract.MODID)) cles.add(BuiltInRegistries.f_256975_.m_7745_(id).m_7705_());
        for (Huile huile : Presse.HUILES) cles.add(huile.genre.get().getDescriptionId());
        // A translation that returns its own key means the English file lacks it; every item and
        // block description id in the mod namespace and every oil fluid type must resolve.
        for (String cle : cles) assertNotEquals(cle, Component.m_237115_(cle).getString());
    }

    @Test
    void outilsDeDevAuRepos() {
        Host h = Essai.monde();
        Minecraft mc = h.minecraft();
        BlockPos devant = mc.f_91074_.m_20183_().m_5484_(Direction.SOUTH, 2);
        h.tick(100);
        // After 100 ticks with no property set, the three client settings must keep their values;
        // the finally block resets them because the dev run may change them.
        assertTrue(mc.f_91066_.f_92126_ && !mc.f_91066_.f_92062_ && mc.m_91396_(), "rien n'a bougé");
        assertTrue(h.level().m_8055_(devant).m_60795_(), "pas de presse d'essai");
        System.setProperty("morefood_extract.presse", "1");
        try {
            // With the property set, 81 more ticks must be enough for the helper to place a PRESSE
            // two blocks south of the client player.
            h.tick(81);
            assertSame(Presse.PRESSE.get(), h.level().m_8055_(devant).m_60734_(), "l'essai pose sa presse");
        } finally {
            // The property is cleared even on failure, so later tests in the same JVM do not
            // trigger the test press.
            System.clearProperty("morefood_extract.presse");
            mc.f_91066_.f_92126_ = true;
            mc.f_91066_.f_92062_ = false;
        }
    }
}
