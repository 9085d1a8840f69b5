package net.minecraft.world.entity.player;
// Stand-in of Minecraft 1.20.1 (Player): only the members this mod calls.

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** inventory */
    public final Inventory f_36093_ = new Inventory(this);
    /** abilities */
    public final Abilities f_36077_ = new Abilities();
    /** inventoryMenu */
    public final InventoryMenu f_36095_;
    /** containerMenu: the open menu, the inventory menu when none is open */
    public AbstractContainerMenu f_36096_;
    /** foodData */
    protected FoodData f_36097_ = new FoodData();

    private final List<Component> messages = new ArrayList<>();

    protected Player(Level level) {
        super(level);
        this.f_36095_ = new InventoryMenu(f_36093_, this);
        this.f_36096_ = f_36095_;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return f_36093_;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return f_36077_;
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return f_36097_;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> f_36093_.m_36056_();
            case OFFHAND -> f_36093_.f_35976_.get(0);
            case FEET -> f_36093_.f_35975_.get(0);
            case LEGS -> f_36093_.f_35975_.get(1);
            case CHEST -> f_36093_.f_35975_.get(2);
            case HEAD -> f_36093_.f_35975_.get(3);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> f_36093_.f_35974_.set(f_36093_.f_35977_, stack);
            case OFFHAND -> f_36093_.f_35976_.set(0, stack);
            case FEET -> f_36093_.f_35975_.set(0, stack);
            case LEGS -> f_36093_.f_35975_.set(1, stack);
            case CHEST -> f_36093_.f_35975_.set(2, stack);
            case HEAD -> f_36093_.f_35975_.set(3, stack);
        }
    }

    /** displayClientMessage: kept, in order, so it can be read back with messages(). */
    public void m_5661_(Component message, boolean actionBar) {
        // The actionBar flag is ignored, so chat and action-bar messages land in the same list.
        // Minecraft shows them in different places.
        messages.add(message);
    }

    /** Stand-in: every message shown to this player, oldest first. */
    public List<Component> messages() {
        return Collections.unmodifiableList(messages);
    }

    /** drop: throws the stack from the eyes; the level records the item entity. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        // The item gets no motion here. Minecraft gives a dropped stack a throw velocity along the
        // look direction.
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + m_20192_() - 0.3, m_20189_(), stack);
        entity.m_32010_(40);
        if (m_9236_() != null) m_9236_().m_7967_(entity);
        return entity;
    }

    /** causeFoodExhaustion */
    public void m_36399_(float exhaustion) {
        if (!f_36077_.f_35934_ && m_9236_() != null && !m_9236_().m_5776_()) f_36097_.m_38703_(exhaustion);
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** isSecondaryUseActive: sneaking */
    public boolean m_36341_() {
        return m_6144_();
    }

    /** closeContainer */
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    /**
     * This is fixed at the standing height of 1.62. In Minecraft the eye height follows the pose
     * and is lower while sneaking or swimming.
     */
    @Override
    public float m_20192_() {
        return 1.62F;
    }
}
