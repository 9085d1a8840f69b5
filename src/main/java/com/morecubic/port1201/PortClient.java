package com.morecubic.port1201;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Le côté client du portage, chargé seulement sur le client. */
final class PortClient {

    private PortClient() {}

    /** Le tic client de la 1.21, à la fin de celui de Forge. */
    static void brancherTic() {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, e -> {
            if (e.phase == TickEvent.Phase.END) MinecraftForge.EVENT_BUS.post(new ClientTickEvent.Post());
        });
    }

    /** Démarrage client : apparence des fluides, puis écrans de menu (sur le fil principal). */
    static void brancher(IEventBus busDuMod) {
        busDuMod.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, e -> {
            busDuMod.post(new RegisterClientExtensionsEvent());
            e.enqueueWork(() -> busDuMod.post(new RegisterMenuScreensEvent()));
        });
    }
}
