package com.seltevio.registry;

import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Les sons en boucle des machines.
 */
public class ModSounds {

    /**
     * Sound ids live under the same "morefood_extract" namespace as the data components.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.f_256840_, "morefood_extract");

    /** Boucle sonore du congélateur. */
    public static final DeferredHolder<SoundEvent, SoundEvent> FREEZER_LOOP = register("freezer_loop");

    /** Boucle sonore du broyeur à meules. */
    public static final DeferredHolder<SoundEvent, SoundEvent> BROYEUR_A_MEULES_LOOP =
            register("broyeur_a_meules_loop");

    /** Boucle sonore de la bassine à confiture. */
    public static final DeferredHolder<SoundEvent, SoundEvent> BASSINE_A_CONFITURE_LOOP =
            register("bassine_a_confiture_loop");

    /** Boucle sonore de l'infuseur. */
    public static final DeferredHolder<SoundEvent, SoundEvent> INFUSEUR_LOOP = register("infuseur_loop");

    /**
     * The registry name and the id path are the same string, so each sound is
     * morefood_extract:<name>. The supplier is only called when the register fires.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return SOUNDS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("morefood_extract", name)));
    }
}
