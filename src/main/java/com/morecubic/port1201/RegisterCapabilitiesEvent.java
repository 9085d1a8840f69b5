package com.morecubic.port1201;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/**
 * Inscription des capacités de bloc (1.21), posté sur le bus du mod au démarrage commun.
 * Les fournisseurs inscrits sont attachés aux entités de bloc par {@link AttachCapabilitiesEvent}
 * de Forge : {@code be.getCapability(ForgeCapabilities.X, face)} les trouve.
 */
public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {

    private static final ResourceLocation CLE = new ResourceLocation("port1201", "capacites");
    /** Type d'entité de bloc -> ses fournisseurs. */
    private static final Map<BlockEntityType<?>, List<Inscription<?, ?>>> INSCRITS = new ConcurrentHashMap<>();

    public <T, BE extends BlockEntity> void registerBlockEntity(Capabilities.Bloc<T> capacite, BlockEntityType<BE> type,
                                                                Fournisseur<? super BE, T> fournisseur) {
        INSCRITS.computeIfAbsent(type, t -> new ArrayList<>()).add(new Inscription<>(capacite, fournisseur));
    }

    /** Le fournisseur d'une capacité pour une entité de bloc et une face ({@code null} : aucune). */
    @FunctionalInterface
    public interface Fournisseur<BE, T> {
        T get(BE entite, Direction face);
    }

    private record Inscription<BE, T>(Capabilities.Bloc<T> capacite, Fournisseur<BE, T> fournisseur) {
        @SuppressWarnings("unchecked")
        Object fournir(BlockEntity entite, Direction face) {
            return fournisseur.get((BE) entite, face);
        }
    }

    /** Sur le bus Forge : attache les capacités inscrites pour le type de l'entité. */
    static void attacher(AttachCapabilitiesEvent<BlockEntity> evenement) {
        BlockEntity entite = evenement.getObject();
        List<Inscription<?, ?>> liste = INSCRITS.get(entite.m_58903_());
        if (liste == null) return;
        evenement.addCapability(CLE, new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> capacite, Direction face) {
                for (Inscription<?, ?> i : liste) {
                    if (i.capacite().forge().get() != capacite) continue;
                    Object gestion = i.fournir(entite, face);
                    return gestion == null ? LazyOptional.empty() : LazyOptional.of(() -> gestion).cast();
                }
                return LazyOptional.empty();
            }
        });
    }
}
