package com.morecubic.port1201;

import java.lang.reflect.Field;

import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fml.event.IModBusEvent;

/**
 * Inscription des extensions client (1.21), posté sur le bus du mod au démarrage client.
 * Forge 1.20.1 prend l'apparence d'un genre de fluide dans son {@code initializeClient} :
 * le portage pose l'extension là où ce dernier l'aurait rangée.
 */
public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {

    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... genres) {
        for (FluidType genre : genres) {
            try {
                Field champ = FluidType.class.getDeclaredField("renderProperties");
                champ.setAccessible(true);
                champ.set(genre, extensions);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Apparence du fluide " + genre + " impossible à poser", e);
            }
        }
    }
}
