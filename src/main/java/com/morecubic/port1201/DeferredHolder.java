package com.morecubic.port1201;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Une entrée de registre différée : son identifiant est connu dès la déclaration, sa valeur
 * une fois que l'événement d'enregistrement de son registre est passé.
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {

    private final ResourceKey<? extends Registry<R>> registre;
    private final ResourceLocation id;
    private T valeur;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registre, ResourceLocation id) {
        this.registre = registre;
        this.id = id;
    }

    /** La valeur enregistrée ; lève une erreur si elle est demandée trop tôt. */
    @Override
    public T get() {
        if (valeur == null) {
            throw new IllegalStateException("Entrée pas encore enregistrée : " + id + " (" + registre + ")");
        }
        return valeur;
    }

    public ResourceLocation getId() {
        return id;
    }

    /** Posée par le registre différé au moment de l'enregistrement. */
    void lier(T valeur) {
        this.valeur = valeur;
    }
}
