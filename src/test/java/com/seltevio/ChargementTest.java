/*
 * Loads the mod into a fresh world and checks its registrations end to end. toutEstInscrit
 * reflects over the static fields of the listed classes and collects every DeferredHolder through
 * ramasser. Each value found, except data component types, must sit under its id in at least one
 * built-in registry. The test then checks the names of the registries reached, a component stored
 * on a stack, that the creative tab covers every item in the mod's namespace, one id lookup and
 * the server config. machinesCasseesRendentLeurObjet breaks four machines and counts what drops.
 */
package com.seltevio;

import static org.junit.jupiter.api.Assertions.*;

import com.morecubic.port1201.*;
import com.seltevio.bassine.Bassine;
import com.seltevio.fluid.ModFluids;
import com.seltevio.infuseur.Infuseur;
import com.seltevio.meules.Meules;
import com.seltevio.presse.*;
import com.seltevio.registry.*;
import java.lang.reflect.Field;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.fml.config.*;
import org.junit.jupiter.api.Test;

class ChargementTest {
    @Test
    void toutEstInscrit() throws Exception {
        Essai.monde();
        List<DeferredHolder<?, ?>> porteurs = new ArrayList<>();
        for (Class<?> c : List.of(Extract.class, Presse.class, Meules.class, Bassine.class, Infuseur.class,
                ModFluids.class, ModDataComponents.class, ModSounds.class))
            for (Field f : c.getDeclaredFields())
                if (f.trySetAccessible() && java.lang.reflect.Modifier.isStatic(f.getModifiers())) ramasser(f.get(null), porteurs);
        Set<String> registres = new TreeSet<>();
        for (DeferredHolder<?, ?> h : porteurs) {
            Object v = h.get();
            if (v instanceof DataComponentType<?>) continue;
            boolean inscrit = false;
            for (Registry<?> r : BuiltInRegistries.f_257047_)
                if (r.m_7745_(h.getId()) == v && (inscrit = true)) registres.add(r.m_123023_().m_135782_().m_135815_());
            assertTrue(inscrit, h.getId().toString());
        }
        assertEquals("[block, block_entity_type, creative_mode_tab, fluid, fluid_type, item, menu, recipe_serializer, recipe_type, sound_event]",
                registres.toString());
        ItemStack pile = new ItemStack(Extract.ICE_CELL.get());
        Composants.set(pile, ModDataComponents.CELL_TICKS.get(), 7);
        // The value is read back from the stack using the component's id string as the key, so
        // storing 7 must make that key hold 7.
        assertEquals(7, pile.m_41783_().m_128451_(ModDataComponents.CELL_TICKS.getId().toString()));

        Set<Item> onglet = new HashSet<>();
        Extract.MAIN_TAB.get().m_261235_().forEach(p -> onglet.add(p.m_41720_()));
        for (Item i : BuiltInRegistries.f_257033_)
            if (BuiltInRegistries.f_257033_.m_7981_(i).m_135827_().equals(Extract.MODID)) assertTrue(onglet.contains(i), i.toString());

        assertSame(Extract.WHISK.get(), BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("morefood_kebab:whisk")));
        assertTrue(ConfigTracker.INSTANCE.configSets().get(ModConfig.Type.SERVER).stream().anyMatch(c -> c.getSpec() == Config.SPEC));
    }

    /** Chaque machine cassée rend son objet, une fois, par sa table de butin (le congélateur : CongelateurTest). */
    @Test
    void machinesCasseesRendentLeurObjet() {
        var h = Essai.monde();
        BlockPos pos = new BlockPos(0, 64, 0);
        // Each machine is placed and broken at the same position in turn; the map must then hold
        // exactly one of each machine item and nothing else, so a double drop or a missing one
        // fails.
        for (var bloc : List.of(Presse.PRESSE, Meules.BROYEUR, Bassine.BASSINE, Infuseur.INFUSEUR)) {
            Essai.poser(h, pos, bloc.get());
            h.level().m_46961_(pos, true);
        }
        Map<Item, Integer> lache = new HashMap<>();
        for (var e : h.level().entities())
            if (e instanceof ItemEntity i) lache.merge(i.m_32055_().m_41720_(), i.m_32055_().m_41613_(), Integer::sum);
        assertEquals(Map.of(Presse.PRESSE_OBJET.get(), 1, Meules.BROYEUR_OBJET.get(), 1, Bassine.BASSINE_OBJET.get(), 1,
                Infuseur.INFUSEUR_OBJET.get(), 1), lache);
    }

    /**
     * Recursion follows collections and the public fields of Huile; any other object is ignored,
     * so holders nested in other types are not collected.
     */
    private static void ramasser(Object o, List<DeferredHolder<?, ?>> porteurs) throws IllegalAccessException {
        if (o instanceof DeferredHolder<?, ?> h) porteurs.add(h);
        else if (o instanceof Collection<?> l) for (Object e : l) ramasser(e, porteurs);
        else if (o instanceof Huile h) for (Field f : Huile.class.getFields()) ramasser(f.get(h), porteurs);
    }
}
