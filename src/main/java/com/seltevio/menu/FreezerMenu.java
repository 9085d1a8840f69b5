package com.seltevio.menu;

import com.seltevio.Extract;
import com.seltevio.block.entity.FreezerBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the {@link FreezerBlockEntity}.
 *
 * <p>A single 3x9 storage grid, plus the Ice Cell slot (index 27) at the top
 * right (174, 16).</p>
 */
public class FreezerMenu extends AbstractContainerMenu {

    /** Slots owned by the freezer: 27 storage plus the ice-cell slot. */
    private static final int MACHINE_SLOTS = FreezerBlockEntity.STORAGE_SLOTS + 1;

    /** Top-left of the storage grid. */
    public static final int GRID_X = 19;
    public static final int GRID_Y = 34;

    /** Top-left of the Ice Cell slot. */
    public static final int ICE_CELL_X = 174;
    public static final int ICE_CELL_Y = 16;

    private final ContainerLevelAccess access;
    private final FreezerBlockEntity blockEntity;

    /** Client side: the block entity is looked up from the position in the buffer. */
    public FreezerMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buffer) {
        // resolve may return null. The menu then holds only the player slots.
        this(containerId, playerInventory, resolve(playerInventory, buffer));
    }

    /** The freezer at the buffer's position, or null if there is none. */
    private static FreezerBlockEntity resolve(Inventory playerInventory, FriendlyByteBuf buffer) {
        // The position is read from the buffer, so it must be the first thing written into it when
        // the menu is opened.
        return playerInventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_()) instanceof FreezerBlockEntity freezer
                ? freezer : null;
    }

    /** Builds the menu around the given freezer, which may be null. */
    public FreezerMenu(int containerId, Inventory playerInventory, FreezerBlockEntity blockEntity) {
        super(Extract.FREEZER_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.access = blockEntity != null
                ? ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_())
                : ContainerLevelAccess.f_39287_;

        if (blockEntity != null) {
            IItemHandler handler = blockEntity.getItemHandler();
            // One grid, three rows of storage, plus the dedicated Ice Cell slot.
            for (int row = 0; row < 3; ++row) {
                for (int col = 0; col < 9; ++col) {
                    this.m_38897_(new SlotItemHandler(handler, col + row * 9,
                            GRID_X + col * 18, GRID_Y + row * 18));
                }
            }
            // Added after the grid, this slot sits at menu index 27, the last of the
            // MACHINE_SLOTS.
            this.m_38897_(new SlotItemHandler(handler, FreezerBlockEntity.SLOT_ICE_CELL, ICE_CELL_X, ICE_CELL_Y));
        }

        // Standard player inventory and hotbar.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // The + 9 skips inventory slots 0 to 8, which are the hotbar added below.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, GRID_X + col * 18, 106 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, GRID_X + col * 18, 164));
        }
    }

    /** The freezer behind this menu, or null. */
    public FreezerBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        if (this.blockEntity != null) {
            // Closing the menu always closes the freezer door.
            this.blockEntity.setDoorOpen(false);
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            // Freezer slots empty into the player slots, filling from the end of the range.
            if (index < MACHINE_SLOTS) {
                if (!this.m_38903_(stack, MACHINE_SLOTS, this.f_38839_.size(), true)) {
                    // Returning empty when nothing moved ends the shift-click.
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, FreezerBlockEntity.SLOT_ICE_CELL, MACHINE_SLOTS, false)
                    && !this.m_38903_(stack, 0, FreezerBlockEntity.STORAGE_SLOTS, false)) {
                return ItemStack.f_41583_;
            }
            // An emptied source slot is set to the empty stack. Otherwise it is only marked
            // changed.
            if (stack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            return result;
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(this.access, player, Extract.FREEZER.get());
    }
}
