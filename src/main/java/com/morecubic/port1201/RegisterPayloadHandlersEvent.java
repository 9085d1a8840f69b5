package com.morecubic.port1201;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Inscription des charges utiles d'un mod, posté sur le bus du mod au démarrage commun. */
public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {

    private final String modid;

    RegisterPayloadHandlersEvent(String modid) {
        this.modid = modid;
    }

    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar(modid, version, false);
    }
}
