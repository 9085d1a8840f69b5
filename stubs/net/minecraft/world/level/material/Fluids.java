package net.minecraft.world.level.material;
// Stand-in of Minecraft 1.20.1 (Fluids): only the members this mod calls.

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = register("empty", new Fluid() {});
    /** FLOWING_WATER */
    public static final FlowingFluid f_76192_ = register("flowing_water", new Vanilla(true));
    /** WATER */
    public static final FlowingFluid f_76193_ = register("water", new Vanilla(true));
    /** FLOWING_LAVA */
    public static final FlowingFluid f_76194_ = register("flowing_lava", new Vanilla(false));
    /** LAVA */
    public static final FlowingFluid f_76195_ = register("lava", new Vanilla(false));

    private Fluids() {}

    private static <T extends Fluid> T register(String name, T fluid) {
        BuiltInRegistries.f_257020_.standin$add(new ResourceLocation("minecraft", name), fluid);
        return fluid;
    }

    /** Water and lava: a still source and its flowing form. */
    private static final class Vanilla extends FlowingFluid {
        /**
         * Source and flowing forms share this class and differ only by identity, unlike
         * Minecraft's separate Source and Flowing classes.
         */
        private final boolean water;

        Vanilla(boolean water) {
            this.water = water;
        }

        @Override
        public Fluid m_5615_() {
            return water ? f_76192_ : f_76194_;
        }

        @Override
        public Fluid m_5613_() {
            return water ? f_76193_ : f_76195_;
        }

        @Override
        public Item m_6859_() {
            return water ? Items.f_42447_ : Items.f_42448_;
        }
    }
}
