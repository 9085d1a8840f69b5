/*
 * Cursor return: this stub hands the cursor stack back for any player. The game does so only for a
 * server player, and drops the stack when that player is dead or disconnected.
 */
package net.minecraft.world.inventory;
// Stand-in of Minecraft 1.20.1 (AbstractContainerMenu): only the members this mod calls.

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    /** containerId */
    public final int f_38840_;

    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private final List<Integer> remoteData = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    private ItemStack remoteCarried = ItemStack.f_41583_;
    private ContainerSynchronizer synchronizer;
    private int stateId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** stillValid(access, player, block): the block is still there and the player within 8 blocks. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0,
                true);
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        remoteSlots.add(ItemStack.f_41583_);
        return slot;
    }

    /** addDataSlot */
    protected DataSlot m_38895_(DataSlot slot) {
        dataSlots.add(slot);
        remoteData.add(0);
        return slot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) m_38895_(DataSlot.m_39403_(data, i));
    }

    /** getSlot */
    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    /** quickMoveStack: shift-click */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** clickMenuButton */
    public boolean m_6366_(Player player, int button) {
        return false;
    }

    /** removed: the menu is closed; what the cursor holds goes back to the player. */
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            if (!player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }

    /** setCarried */
    public void m_142503_(ItemStack stack) {
        this.carried = stack;
    }

    /** setSynchronizer */
    public void m_150416_(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        m_150429_();
    }

    /** sendAllDataToRemote */
    public void m_150429_() {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < f_38839_.size(); i++) {
            remoteSlots.set(i, f_38839_.get(i).m_7993_().m_41777_());
            items.add(remoteSlots.get(i));
        }
        remoteCarried = carried.m_41777_();
        int[] data = new int[dataSlots.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = dataSlots.get(i).m_6501_();
            remoteData.set(i, data[i]);
        }
        if (synchronizer != null) synchronizer.m_142589_(this, items, remoteCarried, data);
    }

    /** broadcastChanges: tells the synchronizer every slot and value that changed since last time. */
    public void m_38946_() {
        // No container listeners are modelled here. In the game, this pass also notifies them of
        // each changed slot and data value.
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack now = f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(remoteSlots.get(i), now)) {
                ItemStack copy = now.m_41777_();
                remoteSlots.set(i, copy);
                if (synchronizer != null) synchronizer.m_142074_(this, i, copy);
            }
        }
        if (!ItemStack.m_41728_(remoteCarried, carried)) {
            remoteCarried = carried.m_41777_();
            if (synchronizer != null) synchronizer.m_142529_(this, remoteCarried);
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).m_6501_();
            if (remoteData.get(i) != value) {
                remoteData.set(i, value);
                if (synchronizer != null) synchronizer.m_142145_(this, i, value);
            }
        }
    }

    /** setItem: a slot's content as the server sent it. */
    public void m_182406_(int slot, int stateId, ItemStack stack) {
        m_38853_(slot).m_5852_(stack);
        this.stateId = stateId;
    }

    /** setData: a value as the server sent it. */
    public void m_7511_(int index, int value) {
        dataSlots.get(index).m_6422_(value);
    }

    /**
     * moveItemStackTo: moves the stack into slots [start, end), first topping up stacks of the
     * same item, then into the first empty slot that takes it. True if anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.m_7993_();
                if (there.m_41619_() || !ItemStack.m_150942_(stack, there)) continue;
                int room = Math.min(slot.m_6641_(), stack.m_41741_()) - there.m_41613_();
                int n = Math.min(room, stack.m_41613_());
                if (n > 0) {
                    there.m_41769_(n);
                    stack.m_41774_(n);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
            slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
            slot.m_6654_();
            moved = true;
            break;
        }
        return moved;
    }

    /**
     * clicked: a player's click on a slot. PICKUP (button 0 whole stack, 1 half or one) moves
     * items between the cursor and the slot, slot -999 drops the cursor; QUICK_MOVE is a shift-click.
     */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // Only PICKUP and QUICK_MOVE act here, with any button. The game accepts those two only
        // for buttons 0 and 1, also drops the cursor on a QUICK_MOVE at -999, and handles SWAP,
        // CLONE, THROW, QUICK_CRAFT and PICKUP_ALL, which do nothing in this stub.
        if (type == ClickType.QUICK_MOVE) {
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            if (!slot.m_8010_(player)) return;
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) {
                moved = m_7648_(player, slotId);
            }
        } else if (type == ClickType.PICKUP) {
            if (slotId == -999) {
                if (!carried.m_41619_()) player.m_36176_(button == 0 ? carried : carried.m_41620_(1), true);
                if (button == 0 || carried.m_41619_()) carried = ItemStack.f_41583_;
                return;
            }
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            ItemStack here = slot.m_7993_();
            if (here.m_41619_()) {
                if (!carried.m_41619_()) {
                    carried = slot.m_150656_(carried, button == 0 ? carried.m_41613_() : 1);
                }
            } else if (slot.m_8010_(player)) {
                if (carried.m_41619_()) {
                    int n = button == 0 ? here.m_41613_() : (here.m_41613_() + 1) / 2;
                    carried = slot.m_150647_(n, Integer.MAX_VALUE, player);
                } else if (slot.m_5857_(carried)) {
                    if (ItemStack.m_150942_(here, carried)) {
                        carried = slot.m_150656_(carried, button == 0 ? carried.m_41613_() : 1);
                    } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                        ItemStack held = carried;
                        carried = here;
                        slot.m_5852_(held);
                        slot.m_142406_(player, here);
                    }
                } else if (ItemStack.m_150942_(here, carried)) {
                    int n = Math.min(here.m_41613_(), carried.m_41741_() - carried.m_41613_());
                    ItemStack taken = slot.m_150647_(n, Integer.MAX_VALUE, player);
                    carried.m_41769_(taken.m_41613_());
                }
            }
            if (carried.m_41619_()) carried = ItemStack.f_41583_;
            slot.m_6654_();
        }
    }
}
