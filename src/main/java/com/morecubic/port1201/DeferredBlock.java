/*
 * Holder for a deferred block entry, tied to the block registry key so only its id is needed.
 */
package com.morecubic.port1201;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Entrée différée du registre des blocs. */
public class DeferredBlock<T extends Block> extends DeferredHolder<Block, T> {

    DeferredBlock(ResourceLocation id) {
        super(Registries.f_256747_, id);
    }
}
