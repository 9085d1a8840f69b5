/*
 * Runs the freezer's machine state on the server. On each tick where an ice cell sits in its
 * dedicated slot and enough energy is stored, it spends energy, drains the cell at an interval,
 * and counts toward a batch of ice that uses tank water and goes into the 27-slot storage grid.
 * Energy, water, items, progress counters and the running and door flags persist in NBT, and the
 * same data forms the update tag, so clients see changes to the running and door flags.
 * FreezerBlock.openMenuAt sets the door flag and clientDoorTick animates it on the client. On the
 * client, sound for this position stops when the entity is removed or its chunk unloads.
 */
package com.seltevio.block.entity;

import com.seltevio.Extract;
import com.seltevio.client.sound.MachineSoundManager;
import com.seltevio.item.IceCells;
import com.seltevio.util.MachineSync;
import com.seltevio.util.ModEnergyStorage;
import com.seltevio.util.ModFluidTank;
import com.morecubic.port1201.Registres;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.ItemStackHandler;

public class FreezerBlockEntity extends BlockEntity {

    // --- Constantes ---
    public static final int CAPACITY = 32000;
    public static final int MAX_RECEIVE = 400;
    /**
     * Spent on every running tick whether or not ice progress advances, so a full store of 32000
     * lasts 1600 ticks while a cell is inserted.
     */
    public static final int ENERGY_PER_TICK = 20;
    public static final int FREEZE_TIME = 120 * 10;
    public static final int WATER_CAPACITY = 8000;
    /**
     * Running ticks per batch, counted only while there is water and grid space. One batch costs
     * 1200 × 20 = 24000 energy and 1000 water, so a full 8000 tank gives 8 batches, or 16 ice.
     */
    public static final int ICE_INTERVAL = 120 * 10;
    public static final int ICE_WATER_COST = 1000;

    /** Glaçons produits par cycle. */
    public static final int ICE_PER_CYCLE = 2;

    public static final int STORAGE_SLOTS = 27;
    /**
     * The cell slot comes right after the grid, at index 27, so loops bounded by STORAGE_SLOTS
     * never touch it.
     */
    public static final int SLOT_ICE_CELL = STORAGE_SLOTS;
    /**
     * 28 handler slots in all: 27 grid slots plus the cell slot.
     */
    private static final int SLOT_COUNT = STORAGE_SLOTS + 1;

    // --- Composants ---
    private final ModEnergyStorage energy = new ModEnergyStorage(CAPACITY, MAX_RECEIVE, 0, this::m_6596_);
    private final ModFluidTank waterTank = new ModFluidTank(WATER_CAPACITY, this::m_6596_);

    private final ItemStackHandler items = new ItemStackHandler(SLOT_COUNT) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Only the cell slot is restricted; grid slots accept any item.
            if (slot == SLOT_ICE_CELL) return stack.m_150930_(Extract.ICE_CELL.get());
            return true;
        }

        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            // A block update with identical old and new states pushes the update tag to clients.
            // The level check skips it while the entity is not yet in a level.
            if (f_58857_ != null) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    };

    // --- Progression par slot ---
    private final int[] freezeProgress = new int[STORAGE_SLOTS];
    /**
     * Holds the last value passed to syncRunning, so updates are sent only when it changes.
     */
    private boolean running = false;
    /**
     * Counts running ticks toward IceCells.DRAIN_INTERVAL. It is not saved, so it restarts from
     * zero after a reload.
     */
    private int cellDrainTimer = 0;
    /**
     * Counts running ticks toward the next batch, from 0 up to ICE_INTERVAL minus one. It keeps
     * its value while water or grid space is lacking.
     */
    private int iceProgress = 0;

    /** Vitesse d'ouverture/fermeture de la porte (par tick client). */
    private static final float DOOR_STEP_PER_TICK = 0.1F;
    /** État logique : la porte est-elle ouverte ? */
    private boolean doorOpen = false;
    /** État visuel (client interpolé) : angle courant 0..1. */
    public float prevOpenAmount = 0F;
    /**
     * Only clientDoorTick advances these two fields, and neither is saved.
     */
    public float openAmount = 0F;

    private final MachineSync sync = new MachineSync();

    public FreezerBlockEntity(BlockPos pos, BlockState state) {
        super(Extract.FREEZER_BE.get(), pos, state);
    }

    // --- Accesseurs ---

    public IEnergyStorage getEnergyStorage() { return energy; }
    public int getEnergyStored() { return energy.getEnergyStored(); }

    public IFluidHandler getFluidHandler() { return waterTank; }
    public int getWaterStored() { return waterTank.getFluidAmount(); }

    /** Progression courante de la fabrication de glaçon (0..1). */
    public float getIceProgress() {
        // Example: 600 ticks in gives 600 / 1200 = 0.5.
        return (float) iceProgress / ICE_INTERVAL;
    }

    public ItemStackHandler getItemHandler() { return items; }

    public int getFreezeProgress(int slot) {
        // Out-of-range slots read as 0 instead of throwing.
        if (slot < 0 || slot >= STORAGE_SLOTS) return 0;
        return freezeProgress[slot];
    }

    public boolean isRunning() { return running; }

    public boolean hasIceCell() {
        // Checks the item type only, not how much the cell has left to drain.
        return items.getStackInSlot(SLOT_ICE_CELL).m_150930_(Extract.ICE_CELL.get());
    }

    public void setDoorOpen(boolean open) {
        // Only a real change marks the entity dirty and sends an update, so repeated menu openings
        // send nothing more.
        if (doorOpen != open) {
            doorOpen = open;
            m_6596_();
            if (f_58857_ != null) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    }

    public boolean isDoorOpen() {
        return doorOpen;
    }

    /** Appelé côté client à chaque tick : avance l'animation de la porte vers sa cible. */
    public void clientDoorTick() {
        prevOpenAmount = openAmount;
        float target = doorOpen ? 1F : 0F;
        if (openAmount < target) {
            // At 0.1 per tick a full swing from 0 to 1 takes 10 ticks; min and max clamp the last
            // step so the value lands exactly on the target.
            openAmount = Math.min(target, openAmount + DOOR_STEP_PER_TICK);
        } else if (openAmount > target) {
            openAmount = Math.max(target, openAmount - DOOR_STEP_PER_TICK);
        }
    }

    // --- Tick serveur ---

    public void serverTick() {
        tickMachine();
        // The machine tick runs first, so sync sees this tick's energy, water and summed progress.
        sync.tick(this, energy.getEnergyStored(), waterTank.getFluidAmount(), progressTotal());
    }

    /** Progression totale tous slots confondus + glaçon. */
    private int progressTotal() {
        // The ice counter plus every grid slot's freeze progress, handed to MachineSync as a
        // single number.
        int s = iceProgress;
        for (int p : freezeProgress) s += p;
        return s;
    }

    /**
     * Si une cellule de glace est présente et que l'énergie suffit, consomme l'énergie, draine la cellule via
     * {@link IceCells#drain} et avance la fabrication de glaçons.
     */
    private void tickMachine() {
        // Only the cell and the energy decide whether the machine runs. Water and grid space are
        // checked later inside makeIce, so energy is still spent and the cell still drained while
        // no ice can be made.
        boolean canRun = hasIceCell() && energy.hasEnough(ENERGY_PER_TICK);

        if (canRun) {
            energy.consume(ENERGY_PER_TICK);
            drainIceCell();
            makeIce();
        }

        // Called every tick, so running drops back to false on the first tick a condition fails.
        syncRunning(canRun);
    }

    /** Incrémente le timer de glaçon ; à {@link #ICE_INTERVAL} et eau suffisante, produit {@link #ICE_PER_CYCLE} glaçons. */
    private void makeIce() {
        // A new batch stack is built each tick just to test and insert it; ICE_PER_CYCLE sets its
        // count.
        ItemStack batch = new ItemStack(Items.f_41980_, ICE_PER_CYCLE);

        // Water and room for the whole batch are both checked before progress advances, so a
        // finished batch never lacks either. Example: if the only free room is one item on a
        // nearly full ice stack, 2 ice do not fit and progress stays where it is.
        if (waterTank.getFluidAmount() >= ICE_WATER_COST && fitsInGrid(batch)) {
            iceProgress++;
            if (iceProgress >= ICE_INTERVAL) {
                // The insertion goes through the item handler, whose change hook marks the entity
                // changed, which is why setChanged appears only in the else branch.
                iceProgress = 0;
                waterTank.removeWater(ICE_WATER_COST);
                insertIntoGrid(batch);
            } else {
                m_6596_();
            }
        }
    }

    /** Vrai si la grille peut absorber tout le stack. */
    private boolean fitsInGrid(ItemStack stack) {
        // Works on a copy with simulate set, so the grid is left untouched; slots are tried in
        // order until the remainder is empty.
        ItemStack remainder = stack.m_41777_();
        for (int i = 0; i < STORAGE_SLOTS && !remainder.m_41619_(); i++) {
            remainder = items.insertItem(i, remainder, true);
        }
        return remainder.m_41619_();
    }

    /** Insère réellement les glaçons dans la grille. */
    private void insertIntoGrid(ItemStack stack) {
        ItemStack remainder = stack.m_41777_();
        for (int i = 0; i < STORAGE_SLOTS && !remainder.m_41619_(); i++) {
            // Uses the same slot order as fitsInGrid, so a stack that passed that check is placed
            // in full; slot 27 is never tried.
            remainder = items.insertItem(i, remainder, false);
        }
    }

    /**
     * Toutes les 20 ticks, draine la cellule via {@link IceCells#drain}. Quand le drain renvoie vrai, on retire la
     * cellule.
     */
    private void drainIceCell() {
        cellDrainTimer++;
        // Drains once every DRAIN_INTERVAL running ticks, and that same interval is the amount
        // passed to drain.
        if (cellDrainTimer < IceCells.DRAIN_INTERVAL) return;
        cellDrainTimer = 0;

        ItemStack cell = items.getStackInSlot(SLOT_ICE_CELL);
        if (IceCells.drain(cell, IceCells.DRAIN_INTERVAL)) {
            // A true result from drain empties the slot, which makes hasIceCell false and stops
            // the machine on the next tick.
            items.setStackInSlot(SLOT_ICE_CELL, ItemStack.f_41583_);
        } else {
            // The slot is not rewritten on this path, so setChanged is called directly.
            m_6596_();
        }
    }

    /** Met à jour {@link #running} et notifie si changement. */
    private void syncRunning(boolean now) {
        if (now != running) {
            running = now;
            m_6596_();
            if (f_58857_ != null) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    }

    /** Éjecte tout ce qui est contenu via {@code dropper} et vide les slots. */
    public void dropContents(Consumer<ItemStack> dropper) {
        // Covers all 28 slots, the ice cell included. Each emptied slot fires the change hook, so
        // a block update is sent per slot.
        for (int i = 0; i < items.getSlots(); i++) {
            ItemStack s = items.getStackInSlot(i);
            if (!s.m_41619_()) {
                dropper.accept(s);
                items.setStackInSlot(i, ItemStack.f_41583_);
            }
        }
    }

    // --- NBT ---

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        tag.m_128405_("Energy", energy.getEnergyStored());
        // A copy is stored, so the tag does not share the live array.
        tag.m_128385_("FreezeProgress", freezeProgress.clone());
        tag.m_128405_("IceProgress", iceProgress);
        tag.m_128365_("Items", items.serializeNBT());
        tag.m_128365_("WaterTank", waterTank.writeToNBT(new CompoundTag()));
        tag.m_128379_("Running", running);
        tag.m_128379_("DoorOpen", doorOpen);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        energy.setEnergy(tag.m_128451_("Energy"));
        int[] saved = tag.m_128465_("FreezeProgress");
        // Copies at most 27 entries; a shorter or missing array leaves the other slots at their
        // current values.
        for (int i = 0; i < STORAGE_SLOTS && i < saved.length; i++) freezeProgress[i] = saved[i];
        iceProgress = tag.m_128451_("IceProgress");
        // Items and tank are read only when present, so a tag without them keeps the current
        // contents. Energy, progress and flags become 0 or false when their keys are missing.
        if (tag.m_128441_("Items")) items.deserializeNBT(tag.m_128469_("Items"));
        if (tag.m_128441_("WaterTank")) waterTank.readFromNBT(tag.m_128469_("WaterTank"));
        running = tag.m_128471_("Running");
        doorOpen = tag.m_128471_("DoorOpen");
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        CompoundTag tag = super.m_5995_();
        // The update tag carries the full saved data, so clients also receive items, tank contents
        // and both flags.
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this entity's update tag.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /** Arrêt immédiat du son quand le BE est retiré / déchargé. */
    @Override
    public void m_7651_() {
        super.m_7651_();
        stopClientSound();
    }

    @Override
    public void onChunkUnloaded() {
        super.onChunkUnloaded();
        stopClientSound();
    }

    private void stopClientSound() {
        // Only the client has a sound to stop; on the server this does nothing.
        if (f_58857_ != null && f_58857_.m_5776_()) {
            MachineSoundManager.stop(f_58858_);
        }
    }

    /** Boîte de rendu élargie autour du bloc. */
    @Override
    public AABB getRenderBoundingBox() {
        BlockPos pos = m_58899_();
        // Reaches two blocks past this block on each horizontal side and three blocks up, covering
        // the partner cell whichever side it lies on. Example at the origin: x and z run from -2
        // to 3, y from 0 to 3.
        return new AABB(
                pos.m_123341_() - 2, pos.m_123342_(), pos.m_123343_() - 2,
                pos.m_123341_() + 3, pos.m_123342_() + 3, pos.m_123343_() + 3
        );
    }
}
