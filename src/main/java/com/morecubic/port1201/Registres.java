package com.morecubic.port1201;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/** L'accès aux registres, et les alias des anciens identifiants. */
public final class Registres {

    private Registres() {}

    /** Les registres du serveur en marche ; à défaut, les registres intégrés. */
    public static RegistryAccess acces() {
        MinecraftServer serveur = ServerLifecycleHooks.getCurrentServer();
        return serveur != null ? serveur.m_206579_() : RegistryAccess.m_206165_(BuiltInRegistries.f_257047_);
    }

    /** Pose l'alias {@code ancien -> nouveau} dans le registre Forge de l'événement. */
    public static void alias(RegisterEvent evenement, ResourceLocation ancien, ResourceLocation nouveau) {
        if (evenement.getForgeRegistry() instanceof ForgeRegistry<?> registre) {
            registre.addAlias(ancien, nouveau);
        }
    }
}
