/*
 * Holder for a deferred item entry, tied to the item registry key so only its id is needed.
 */
package com.morecubic.port1201;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Entrée différée du registre des objets. */
public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> {

    DeferredItem(ResourceLocation id) {
        super(Registries.f_256913_, id);
    }
}
