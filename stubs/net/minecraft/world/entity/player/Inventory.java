package net.minecraft.world.entity.player;
// Stand-in of Minecraft 1.20.1 (Inventory): only the members this mod calls.
// Container slots: 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand.

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /** items: hotbar (0-8) then the main inventory (9-35) */
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    /** armor */
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    /** offhand */
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    /** selected hotbar slot */
    public int f_35977_;
    /** player */
    public final Player f_35978_;

    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    /** getFreeSlot */
    public int m_36050_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) return i;
        }
        return -1;
    }

    /**
     * add: merges the stack into matching stacks (selected slot and offhand first) then into
     * free slots, shrinking it. True if any of it went in; in creative the rest vanishes.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        if (stack.m_41768_()) {
            int free = m_36050_();
            if (free >= 0) {
                f_35974_.set(free, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        } else {
            mergeInto(stack, m_36056_());
            mergeInto(stack, f_35976_.get(0));
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) mergeInto(stack, f_35974_.get(i));
            while (!stack.m_41619_()) {
                int free = m_36050_();
                if (free < 0) break;
                int moved = Math.min(stack.m_41613_(), Math.min(stack.m_41741_(), m_6893_()));
                f_35974_.set(free, stack.m_41620_(moved));
            }
        }
        if (!stack.m_41619_() && stack.m_41613_() == before && f_35978_ != null && f_35978_.m_150110_().f_35937_) {
            stack.m_41764_(0);
            return true;
        }
        return stack.m_41613_() < before;
    }

    private void mergeInto(ItemStack stack, ItemStack into) {
        if (stack.m_41619_() || into.m_41619_() || !ItemStack.m_150942_(stack, into)) return;
        int room = Math.min(into.m_41741_(), m_6893_()) - into.m_41613_();
        int moved = Math.min(room, stack.m_41613_());
        if (moved > 0) {
            into.m_41769_(moved);
            stack.m_41774_(moved);
        }
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        return compartments.stream().allMatch(l -> l.stream().allMatch(ItemStack::m_41619_));
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) return slot >= 0 ? list.get(slot) : ItemStack.f_41583_;
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() || count <= 0 ? ItemStack.f_41583_ : stack.m_41620_(count);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        if (!stack.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                if (slot >= 0) list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /**
     * The body is empty here. Minecraft's inventory counts each change so that listeners can
     * notice it.
     */
    @Override
    public void m_6596_() {
    }

    /**
     * This is always true here. Minecraft returns false once the player is removed or is more than
     * 8 blocks (squared distance 64) away.
     */
    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        compartments.forEach(l -> l.replaceAll(s -> ItemStack.f_41583_));
    }
}
