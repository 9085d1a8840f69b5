package com.morecubic.port1201;

import net.minecraftforge.eventbus.api.Event;

/** Le tic client (1.21), posté sur le bus Forge à la fin du {@code TickEvent.ClientTickEvent} de la 1.20.1. */
public abstract class ClientTickEvent extends Event {

    public static class Post extends ClientTickEvent {
    }
}
