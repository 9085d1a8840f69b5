/*
 * Builds the container menu for the infuser block entity: eleven machine slots laid out as three
 * tube columns plus a vial slot and a bucket slot, then the player's 27 inventory slots and 9
 * hotbar slots. On the server, ten numeric values (temperature, selected step, oil, energy, and
 * progress and burn for each tube) are read live from the block entity through an anonymous
 * ContainerData. The client constructor starts from a zeroed SimpleContainerData that the synced
 * values then fill in. Accessors scale those integers back to floats, and button clicks choose a
 * heat step on the block entity.
 */
package com.seltevio.infuseur;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class InfuseurMenu extends AbstractContainerMenu {

    /**
     * X centres of the three tube columns. For a centre of 58, the base slot sits at 41 (58 - 17),
     * the aromatic slot at 59 (58 + 1) and the output slot at 50 (58 - 8).
     */
    public static final int[] COLONNES = { 58, 96, 134 };
    public static final int Y_HAUT = 20;
    public static final int Y_SORTIE = 92;
    public static final int X_SEAU = 8;
    public static final int Y_SEAU = 92;
    public static final int X_FLACONS = 174;
    public static final int Y_FLACONS = 92;
    public static final int Y_INVENTAIRE = 132;
    /**
     * Ten synced integers: 0-3 are machine state, 4-6 are tube progress and 7-9 are tube burn.
     * This layout must match both lire and the accessors below.
     */
    private static final int DONNEES = 10;

    private final InfuseurBlockEntity infuseur;
    private final ContainerLevelAccess acces;
    private final ContainerData donnees;

    /**
     * Reads a block position from the buffer and looks up the block entity in the player's level.
     * If the lookup yields null, the menu still builds with a standalone handler and a null
     * access.
     */
    public InfuseurMenu(int id, Inventory inventaire, FriendlyByteBuf tampon) {
        this(id, inventaire, (InfuseurBlockEntity) inventaire.f_35978_.m_9236_().m_7702_(tampon.m_130135_()),
                new SimpleContainerData(DONNEES));
    }

    public InfuseurMenu(int id, Inventory inventaire, InfuseurBlockEntity infuseur) {
        this(id, inventaire, infuseur, lire(infuseur));
    }

    private InfuseurMenu(int id, Inventory inventaire, InfuseurBlockEntity infuseur, ContainerData donnees) {
        super(Infuseur.MENU.get(), id);
        this.infuseur = infuseur;
        this.donnees = donnees;
        // The access built here is what the validity check at the end tests the player against.
        this.acces = infuseur == null
                ? ContainerLevelAccess.f_39287_
                : ContainerLevelAccess.m_39289_(infuseur.m_58904_(), infuseur.m_58899_());
        // 11 cases machine : trois tubes (base, aromate, sortie), les flacons en 9, le seau en 10
        ItemStackHandler cases = infuseur != null ? infuseur.cases() : new ItemStackHandler(InfuseurBlockEntity.CASES);

        // Machine slots are added first, so slot indices below CASES are machine slots; the
        // quick-move split relies on this order.
        for (int i = 0; i < InfuseurBlockEntity.TUBES; i++) {
            int cx = COLONNES[i];
            m_38897_(new SlotItemHandler(cases, InfuseurBlockEntity.base(i), cx - 17, Y_HAUT));
            m_38897_(new SlotItemHandler(cases, InfuseurBlockEntity.aromate(i), cx + 1, Y_HAUT));
            m_38897_(new SlotItemHandler(cases, InfuseurBlockEntity.sortie(i), cx - 8, Y_SORTIE));
        }
        m_38897_(new SlotItemHandler(cases, InfuseurBlockEntity.FLACONS, X_FLACONS, Y_FLACONS));
        m_38897_(new SlotItemHandler(cases, InfuseurBlockEntity.SEAU, X_SEAU, Y_SEAU));

        // Main inventory rows use container indices 9-35 (col + row*9 + 9), and the hotbar uses
        // 0-8 on a row at y 190. Columns start at x 19 and are 18 px apart.
        for (int ligne = 0; ligne < 3; ligne++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inventaire, col + ligne * 9 + 9, 19 + col * 18, Y_INVENTAIRE + ligne * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inventaire, col, 19 + col * 18, 190));
        }
        m_38884_(donnees);
    }

    /**
     * Each get recomputes its value from the block entity, so nothing is cached. Floats are
     * rounded after scaling (temperature ×10, progress and burn ×1000), so any finer precision is
     * lost. Writes are ignored.
     */
    private static ContainerData lire(InfuseurBlockEntity infuseur) {
        return new ContainerData() {
            @Override
            public int m_6413_(int i) {
                return switch (i) {
                    case 0 -> Math.round(infuseur.temperature() * 10F);
                    case 1 -> infuseur.cran();
                    case 2 -> infuseur.huile().getAmount();
                    case 3 -> infuseur.courant().getEnergyStored();
                    default -> {
                        // 4..6 : avance des tubes, 7..9 : brûlure des tubes
                        int k = i - 4;
                        InfuseurBlockEntity.Tube tube = infuseur.tube(k % 3);
                        yield Math.round((k < 3 ? tube.phase() : tube.brulure()) * 1000F);
                    }
                };
            }

            @Override
            public void m_8050_(int i, int valeur) {
            }

            @Override
            public int m_6499_() {
                return DONNEES;
            }
        };
    }

    public InfuseurBlockEntity infuseur() {
        return infuseur;
    }

    public float temperature() {
        // Undoes the ×10 scaling, so a synced 375 reads as 37.5.
        return donnees.m_6413_(0) / 10F;
    }

    public int cran() {
        return donnees.m_6413_(1);
    }

    public int huile() {
        return donnees.m_6413_(2);
    }

    public int courant() {
        return donnees.m_6413_(3);
    }

    public float avance(int tube) {
        // Reads index 4 + tube, which holds progress scaled by 1000, so 500 reads as 0.5.
        return donnees.m_6413_(4 + tube) / 1000F;
    }

    public float brulure(int tube) {
        return donnees.m_6413_(7 + tube) / 1000F;
    }

    @Override
    public boolean m_6366_(Player joueur, int bouton) {
        if (infuseur != null && bouton >= 0 && bouton < InfuseurBlockEntity.CRANS.length) {
            infuseur.choisirCran(bouton);
            return true;
        }
        return false;
    }

    @Override
    public ItemStack m_7648_(Player joueur, int index) {
        Slot case_ = f_38839_.get(index);
        if (case_ == null || !case_.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack pile = case_.m_7993_();
        ItemStack copie = pile.m_41777_();
        int machine = InfuseurBlockEntity.CASES;
        if (index < machine) {
            if (!m_38903_(pile, machine, f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else if (!m_38903_(pile, 0, machine, false)) {
            return ItemStack.f_41583_;
        }
        if (pile.m_41619_()) {
            case_.m_269060_(ItemStack.f_41583_);
        } else {
            case_.m_6654_();
        }
        return copie;
    }

    @Override
    public boolean m_6875_(Player joueur) {
        // Checks the player against the block position held in acces and the INFUSEUR block.
        return m_38889_(acces, joueur, Infuseur.INFUSEUR.get());
    }
}
