package net.minecraft.world.level.material;
// Stand-in of Minecraft 1.20.1 (Fluid): only the members this mod calls.

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public abstract class Fluid {
    /** getBucket: the bucket that holds this fluid, air if none. */
    public Item m_6859_() {
        return Items.f_41852_;
    }

    /** isSame */
    public boolean m_6212_(Fluid other) {
        return other == this;
    }

    /** is(TagKey) */
    public boolean m_205067_(TagKey<Fluid> tag) {
        ResourceLocation id = BuiltInRegistries.f_257020_.m_7981_(this);
        return id != null && tag.contains(id);
    }

    /** Forge's getFluidType: the fluid's FluidType (vanilla fluids: Forge's empty, water and lava types). */
    public net.minecraftforge.fluids.FluidType getFluidType() {
        return net.minecraftforge.fluids.FluidType.standin$vanilla(this);
    }
}
