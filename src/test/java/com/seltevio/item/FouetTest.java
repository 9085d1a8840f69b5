/*
 * Checks the whisk's left click in empty air. The event is posted for the client player, yet
 * inventory changes are read on the server player, so clicGauche gives both sides matching hands.
 */
package com.seltevio.item;

import static org.junit.jupiter.api.Assertions.*;

import com.morefood.cuisine.baratte.Baratte;
import com.seltevio.Essai;
import com.seltevio.Extract;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import standin.Host;

class FouetTest {
    /** Le clic gauche du client dans le vide ; le joueur du serveur tient le fouet et cette pile dans l'autre main. */
    private static ServerPlayer clicGauche(ItemStack autreMain, boolean fouetCoteClient) {
        Host hote = Essai.monde();
        ServerPlayer joueur = hote.player();
        Player client = hote.minecraft().f_91074_;
        for (Player p : new Player[] {joueur, client}) {
            // The server player always holds the whisk; the client player holds it only when
            // fouetCoteClient is true, which lets a test show that the client's hand decides
            // whether anything happens.
            p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(p == joueur || fouetCoteClient ? Extract.WHISK.get() : Items.f_41852_));
            // Each side gets its own copy, so a change on one side cannot show up on the other
            // through a shared stack.
            p.m_21008_(InteractionHand.OFF_HAND, autreMain.m_41777_());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(client));
        return joueur;
    }

    private static int beurre(ServerPlayer joueur) {
        // Sums the butter over the whole main inventory list, whichever slot it lands in.
        return joueur.m_150109_().f_35974_.stream().filter(p -> p.m_150930_(Baratte.BEURRE.get())).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void fouetteLeLaitEnBeurre() {
        ServerPlayer joueur = clicGauche(new ItemStack(Items.f_42455_), true);
        assertEquals(1, beurre(joueur));
        // The milk in the other hand is replaced, and the whisk's value read by m_41773_ goes from
        // 0 to 1.
        assertSame(Items.f_42446_, joueur.m_21206_().m_41720_());
        assertEquals(1, joueur.m_21205_().m_41773_());
    }

    @Test
    void sansLaitRienNeChange() {
        for (ItemStack autre : new ItemStack[] {new ItemStack(Items.f_42447_), ItemStack.f_41583_}) {
            ServerPlayer joueur = clicGauche(autre, true);
            assertEquals(0, beurre(joueur));
            assertTrue(ItemStack.m_41728_(autre, joueur.m_21206_()));
            assertEquals(0, joueur.m_21205_().m_41773_());
        }
        // Milk is present but the client holds no whisk: no butter is made and the other hand
        // keeps its milk.
        ServerPlayer joueur = clicGauche(new ItemStack(Items.f_42455_), false);
        assertEquals(0, beurre(joueur));
        assertSame(Items.f_42455_, joueur.m_21206_().m_41720_());
    }
}
