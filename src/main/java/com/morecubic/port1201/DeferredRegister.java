/*
 * Queues named registry entries with their suppliers and returns each as a holder that is filled
 * in later. inscrire builds the id from the namespace and name and refuses duplicates or late
 * calls; register(bus) listens for Forge's RegisterEvent, and when the matching registry's event
 * comes, each entry is offered to it and creer builds the value and binds it to its holder.
 * Subclasses pick the holder type, and the component register creates and names its entries
 * itself.
 */
package com.morecubic.port1201;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Registre différé à la mode 1.21, posé sur le {@link RegisterEvent} de Forge 1.20.1 :
 * chaque entrée est créée et liée à son porteur quand l'événement de son registre passe.
 */
public class DeferredRegister<T> {

    /** Registre propre au portage : les genres de composants de données (absents de la 1.20.1). */
    public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE =
            ResourceKey.m_135788_(new ResourceLocation("port1201", "data_component_type"));

    private final ResourceKey<? extends Registry<T>> registre;
    private final String espace;
    private final List<Entree<T, ?>> entrees = new ArrayList<>();
    private final Set<ResourceLocation> ids = new HashSet<>();
    /**
     * Set once entries have been handed out for creation; from then on inscrire refuses new
     * entries.
     */
    private boolean cree;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registre, String espace) {
        this.registre = registre;
        this.espace = espace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registre, String espace) {
        return new DeferredRegister<>(registre, espace);
    }

    public static Blocks createBlocks(String espace) {
        return new Blocks(espace);
    }

    public static Items createItems(String espace) {
        return new Items(espace);
    }

    public static DataComponents createDataComponents(ResourceKey<Registry<DataComponentType<?>>> registre,
                                                      String espace) {
        return new DataComponents(registre, espace);
    }

    public <I extends T> DeferredHolder<T, I> register(String nom, Supplier<? extends I> fournisseur) {
        return inscrire(nom, fournisseur, id -> new DeferredHolder<>(registre, id));
    }

    protected <I extends T, H extends DeferredHolder<T, I>> H inscrire(String nom, Supplier<? extends I> fournisseur,
                                                                       Function<ResourceLocation, H> porteur) {
        // Once the register is filled, a new entry could never be created, so it fails here.
        if (cree) throw new IllegalStateException("Registre " + registre + " déjà rempli, trop tard pour " + nom);
        ResourceLocation id = new ResourceLocation(espace, nom);
        // For example, with namespace mymod, register("pipe", …) yields mymod:pipe, and a second
        // call with "pipe" throws here before any holder is made.
        if (!ids.add(id)) throw new IllegalArgumentException("Entrée en double : " + id);
        H h = porteur.apply(id);
        entrees.add(new Entree<>(h, fournisseur));
        return h;
    }

    /** Branche le registre sur le bus du mod. */
    public void register(IEventBus bus) {
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::quandEnregistrer);
    }

    private void quandEnregistrer(RegisterEvent evenement) {
        if (!evenement.getRegistryKey().equals(registre)) return;
        cree = true;
        for (Entree<T, ?> e : entrees) {
            // Creation waits inside the supplier until Forge invokes it, and the id comes from the
            // holder so Forge and the holder agree.
            evenement.register(registre, e.porteur().getId(), () -> creer(e));
        }
    }

    /** Crée la valeur d'une entrée et la lie à son porteur. */
    protected <I extends T> I creer(Entree<T, I> e) {
        I valeur = e.fournisseur().get();
        // Binding after creation means get() on the holder keeps throwing until this point.
        e.porteur().lier(valeur);
        return valeur;
    }

    /** Crée toutes les entrées hors de Forge (registre propre au portage). */
    protected void toutCreer() {
        // Guard so a second call creates nothing again and keeps the values already bound.
        if (cree) return;
        cree = true;
        for (Entree<T, ?> e : entrees) creer(e);
    }

    protected record Entree<T, I extends T>(DeferredHolder<T, I> porteur, Supplier<? extends I> fournisseur) {}

    /** Registre différé des blocs. */
    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String espace) {
            super(Registries.f_256747_, espace);
        }

        @Override
        public <B extends Block> DeferredBlock<B> register(String nom, Supplier<? extends B> fournisseur) {
            return inscrire(nom, fournisseur, DeferredBlock::new);
        }
    }

    /** Registre différé des objets. */
    public static class Items extends DeferredRegister<Item> {
        protected Items(String espace) {
            super(Registries.f_256913_, espace);
        }

        @Override
        public <I extends Item> DeferredItem<I> register(String nom, Supplier<? extends I> fournisseur) {
            return inscrire(nom, fournisseur, DeferredItem::new);
        }

        public <I extends Item> DeferredItem<I> registerItem(String nom, Function<Item.Properties, ? extends I> fabrique) {
            // A fresh Item.Properties is built each time the supplier runs, inside the deferred
            // creation.
            return register(nom, () -> fabrique.apply(new Item.Properties()));
        }

        public DeferredItem<Item> registerSimpleItem(String nom) {
            return register(nom, () -> new Item(new Item.Properties()));
        }

        public DeferredItem<BlockItem> registerSimpleBlockItem(String nom, Supplier<? extends Block> bloc) {
            // The block supplier is only read when the item is created, so it must be resolvable
            // by then; get() on an unbound block holder throws.
            return register(nom, () -> new BlockItem(bloc.get(), new Item.Properties()));
        }
    }

    /** Registre différé des genres de composants ; rempli au premier événement d'enregistrement venu. */
    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
        protected DataComponents(ResourceKey<Registry<DataComponentType<?>>> registre, String espace) {
            super(registre, espace);
        }

        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(
                String nom, UnaryOperator<DataComponentType.Builder<D>> reglage) {
            // The builder is configured by the caller's operator and built only at creation time.
            return register(nom, () -> reglage.apply(DataComponentType.builder()).build());
        }

        @Override
        protected <I extends DataComponentType<?>> I creer(Entree<DataComponentType<?>, I> e) {
            I genre = super.creer(e);
            // Naming after super.creer gives the type its id and adds it to DataComponentType's
            // map; before that its id() throws.
            DataComponentType.nommer(genre, e.porteur().getId());
            return genre;
        }

        @Override
        public void register(IEventBus bus) {
            // Unlike the base class, this ignores the event's registry key and runs at highest
            // priority, so all component types exist at the first RegisterEvent of any registry;
            // later events find cree set and return.
            bus.addListener(EventPriority.HIGHEST, false, RegisterEvent.class, evenement -> toutCreer());
        }
    }
}
