package net.minecraft.core.particles;
// Stand-in of Minecraft 1.20.1 (ItemParticleOption): only the members this mod calls.

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ItemStack stack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
        this.stack = stack.m_41777_();
    }
}
