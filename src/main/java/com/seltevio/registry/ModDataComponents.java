/*
 * Registers the data component types of the morefood_extract namespace. CELL_TICKS holds one
 * integer, saved with Codec.INT and sent to clients with ByteBufCodecs.INT, both set on the
 * builder when the type is registered.
 */
package com.seltevio.registry;

import com.mojang.serialization.Codec;
import com.morecubic.port1201.ByteBufCodecs;
import com.morecubic.port1201.DataComponentType;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredRegister;

public class ModDataComponents {

    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(DeferredRegister.DATA_COMPONENT_TYPE, "morefood_extract");

    /** Nombre de tics accumulés par une cellule. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CELL_TICKS =
            COMPONENTS.registerComponentType("cell_ticks", builder -> builder
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.INT));
}
