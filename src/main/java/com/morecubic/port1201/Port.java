/*
 * Wires a mod onto the event buses. At common setup it posts capability registration and then
 * payload registration on the mod bus, and on the client it adds the client setup hook. Listeners
 * on the Forge bus, for capability attachment and the client tick bridge, are added once however
 * many mods call init. It then loads each listed class meant for the running side and registers
 * its static @SubscribeEvent methods, routing each one to the mod bus or the Forge bus by its
 * event type and calling it through reflection.
 */
package com.morecubic.port1201;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * L'amorce du portage : branche les événements 1.21 du portage sur Forge 1.20.1, et confie
 * les {@code @SubscribeEvent} statiques des classes listées au bon bus selon leur événement.
 */
public final class Port {

    /**
     * Static and shared by every caller of init. It is set the first time so the Forge-bus
     * listeners are not added again; otherwise ClientTickEvent.Post would be posted more than once
     * per tick.
     */
    private static boolean busForgeBranche;

    private Port() {}

    /**
     * @param busDuMod le bus du mod
     * @param classes  des paires {nom de classe, côté} ; chaque classe n'est chargée que de son côté
     */
    @SuppressWarnings("unchecked")
    public static void init(IEventBus busDuMod, String[][] classes) {
        // Read now, while this mod is the active one, and captured for the setup listener that
        // runs later.
        String modid = ModLoadingContext.get().getActiveNamespace();

        // Démarrage commun : capacités et charges utiles du mod.
        busDuMod.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class, e -> {
            busDuMod.post(new RegisterCapabilitiesEvent());
            busDuMod.post(new RegisterPayloadHandlersEvent(modid));
        });
        if (!busForgeBranche) {
            busForgeBranche = true;
            MinecraftForge.EVENT_BUS.addGenericListener(BlockEntity.class, EventPriority.NORMAL, false,
                    (Class<AttachCapabilitiesEvent<BlockEntity>>) (Class<?>) AttachCapabilitiesEvent.class,
                    RegisterCapabilitiesEvent::attacher);
            // PortClient is only touched inside these client checks, so a dedicated server never
            // loads it.
            if (FMLEnvironment.dist == Dist.CLIENT) PortClient.brancherTic();
        }
        if (FMLEnvironment.dist == Dist.CLIENT) PortClient.brancher(busDuMod);

        for (String[] paire : classes) {
            // The side string must match the Dist constant name exactly, such as CLIENT. Pairs for
            // the other side are skipped before Class.forName is reached.
            if (!FMLEnvironment.dist.name().equals(paire[1])) continue;
            try {
                abonner(Class.forName(paire[0]), busDuMod);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Classe du portage introuvable : " + paire[0], e);
            }
        }
    }

    /** Chaque méthode statique {@code @SubscribeEvent} va au bus du mod ou au bus Forge, selon son événement. */
    @SuppressWarnings("unchecked")
    private static void abonner(Class<?> classe, IEventBus busDuMod) {
        for (Method m : classe.getDeclaredMethods()) {
            SubscribeEvent abonnement = m.getAnnotation(SubscribeEvent.class);
            // getDeclaredMethods sees only the class's own methods; annotated instance methods are
            // skipped without error.
            if (abonnement == null || !Modifier.isStatic(m.getModifiers())) continue;
            Class<?>[] parametres = m.getParameterTypes();
            if (parametres.length != 1 || !Event.class.isAssignableFrom(parametres[0])) {
                throw new IllegalArgumentException("@SubscribeEvent sans événement : " + m);
            }
            Class<? extends Event> type = (Class<? extends Event>) parametres[0];
            // RegisterCapabilitiesEvent implements IModBusEvent and so goes to the mod bus, while
            // ClientTickEvent.Post goes to the Forge bus.
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? busDuMod : MinecraftForge.EVENT_BUS;
            m.setAccessible(true);
            bus.addListener(abonnement.priority(), abonnement.receiveCanceled(), type,
                    evenement -> appeler(m, evenement));
        }
    }

    private static void appeler(Method m, Object evenement) {
        try {
            m.invoke(null, evenement);
        } catch (InvocationTargetException e) {
            // Unwraps the listener's own exception so that runtime exceptions and errors reach the
            // bus unchanged; checked exceptions are wrapped.
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
