package com.seltevio.util;

import static com.seltevio.util.SideConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.seltevio.util.OfflineCatchUp.Outcome;
import com.seltevio.util.OfflineCatchUp.Plan;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import org.junit.jupiter.api.Test;

/** Les aides sans monde : rattrapage hors champ, côtés, valeurs larges. */
class AidesTest {

    @Test
    void rattrapagePrevu() {
        // tics manqués, avancement, durée, FE/tic, réserve, plafond
        assertEquals(new Plan(0, 0, 7), OfflineCatchUp.plan(0, 7, 20, 10, 1000, 5));
        // 5 + 50 = 55 ticks give two operations of 20 with 15 left over. All 50 ticks are paid at
        // 10 FE, 500 FE in all.
        assertEquals(new Plan(2, 500, 15), OfflineCatchUp.plan(50, 5, 20, 10, 10_000, 10));
        // à sec au bout de 30 tics : une opération, l'en-cours perdu
        assertEquals(new Plan(1, 300, 0), OfflineCatchUp.plan(100, 5, 20, 10, 300, 10));
        // au plafond : seuls les tics des 3 opérations sont payés
        assertEquals(new Plan(3, 550, 0), OfflineCatchUp.plan(1000, 5, 20, 10, 100_000, 3));
        // A duration of 0 is rejected.
        assertThrows(IllegalArgumentException.class, () -> OfflineCatchUp.plan(10, 0, 0, 10, 100, 3));
    }

    @Test
    void rattrapageExecute() {
        int[] faites = {0};
        assertEquals(new Outcome(2, 500, 15),
                OfflineCatchUp.run(50, 5, 20, 10, 10_000, 10, () -> true, () -> faites[0]++));
        assertEquals(2, faites[0]);
        // arrêté après une opération : l'avancement repart de zéro, 15 tics payés
        assertEquals(new Outcome(1, 150, 0),
                OfflineCatchUp.run(1000, 5, 20, 10, 100_000, 3, () -> faites[0] < 3, () -> faites[0]++));
        assertEquals(3, faites[0]);
        // à sec, toutes les opérations prévues faites : débité comme prévu
        assertEquals(new Outcome(2, 3000, 0), OfflineCatchUp.run(300, 40, 120, 12, 3000, 10, () -> true, () -> { }));
    }

    @Test
    void reservoirPrevientAChaqueAjout() {
        int[] changements = {0};
        // Each add notifies the listener, including the first one into an empty tank.
        ModFluidTank reservoir = new ModFluidTank(1000, () -> changements[0]++);
        reservoir.addWater(400); // vide
        reservoir.addWater(400);
        assertEquals(800, reservoir.getFluidAmount());
        assertEquals(2, changements[0]);
    }

    @Test
    void coteSuivant() {
        // Sides cycle from NONE through ITEM_INPUT to ENERGY_INPUT and back to NONE. The filter
        // skips refused sides, and NONE comes back when none is allowed.
        assertEquals(ITEM_INPUT, NONE.next());
        assertEquals(NONE, ENERGY_INPUT.next());
        assertEquals(ENERGY_INPUT, ITEM_INPUT.next(c -> c != ITEM_OUTPUT));
        assertEquals(ITEM_OUTPUT, ENERGY_INPUT.next(c -> c == ITEM_OUTPUT));
        assertEquals(NONE, ITEM_INPUT.next(c -> false));
    }

    @Test
    void valeursLargesJusquAuClient() {
        SimpleContainerData serveur = new SimpleContainerData(2);
        serveur.m_8050_(0, 100_000);
        serveur.m_8050_(1, 7);
        ContainerData envoi = WideContainerData.wrap(serveur), client = WideContainerData.client(2);
        // Each int travels as two shorts, so two values take four slots.
        assertEquals(4, envoi.m_6499_());
        assertEquals(4, client.m_6499_());
        // le réseau ne porte que des shorts
        for (int i = 0; i < 4; i++) client.m_8050_(i, (short) envoi.m_6413_(i));
        assertEquals(100_000, WideContainerData.read(client, 0));
        assertEquals(7, WideContainerData.read(client, 1));
    }
}
