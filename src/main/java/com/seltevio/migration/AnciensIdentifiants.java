package com.seltevio.migration;

import com.seltevio.Extract;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.morecubic.port1201.Registres;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Retrouve les sauvegardes écrites sous les anciens identifiants.
 *
 * <p>Pour chaque registre, des alias sont posés des anciens identifiants
 * vers les nouveaux, d'après les tables JSON listées dans {@link #TABLES}.
 * Aucun alias n'est posé vers un mod absent.
 */
public final class AnciensIdentifiants {

    /** Tables de migration lues dans le jar, dans cet ordre. */
    private static final List<String> TABLES = List.of(
            "/migration/morefood_kebab.json",
            "/migration/morefood_extract.json");

    /**
     * Registry id, then old id to new id, in the order the files were read.
     */
    private final Map<ResourceLocation, Map<ResourceLocation, ResourceLocation>> table;
    /** Registres déjà traités. */
    private final Set<ResourceLocation> vus = new HashSet<>();

    private AnciensIdentifiants(Map<ResourceLocation, Map<ResourceLocation, ResourceLocation>> table) {
        this.table = table;
    }

    /** À appeler depuis le constructeur du mod, sur le bus du mod. */
    public static void enregistrer(IEventBus bus) {
        // Both tables are read here, so a missing or unreadable file throws while the mod is being
        // constructed.
        AnciensIdentifiants migration = new AnciensIdentifiants(lire());
        // Écoute en priorité la plus haute.
        bus.addListener(EventPriority.HIGHEST, migration::poser);
    }

    private void poser(RegisterEvent evenement) {
        ResourceLocation registre = evenement.getRegistryKey().m_135782_();
        Map<ResourceLocation, ResourceLocation> lignes = table.get(registre);
        // Registries with no table are skipped, and the set makes sure each registry gets its
        // aliases only once, even if the event fires again for it.
        if (lignes == null || !vus.add(registre)) return;

        int poses = 0;
        int ignores = 0;
        for (var ligne : lignes.entrySet()) {
            // Only the namespace of the new id is checked; the old id may name a mod that is no
            // longer installed.
            if (!installe(ligne.getValue().m_135827_())) {
                ignores++;
                continue;
            }
            Registres.alias(evenement, ligne.getKey(), ligne.getValue());
            poses++;
        }
        Extract.LOGGER.info("[EXTRACT] Migration : {} alias poses dans {}{}.", poses, registre,
                ignores == 0 ? "" : " (" + ignores + " vers un mod absent)");
    }

    /** Un alias pointe vers un mod chargé, ou vers la vanille. */
    private static boolean installe(String namespace) {
        // Vanilla ids always count as installed.
        return "minecraft".equals(namespace) || ModList.get().isLoaded(namespace);
    }

    /** {@code registre -> ancien id -> nouvel id}, dans l'ordre des fichiers. */
    private static Map<ResourceLocation, Map<ResourceLocation, ResourceLocation>> lire() {
        Map<ResourceLocation, Map<ResourceLocation, ResourceLocation>> table = new LinkedHashMap<>();
        // Later files override earlier ones: an old id listed twice in the same registry keeps the
        // last file's target.
        for (String chemin : TABLES) lire(chemin, table);
        return table;
    }

    private static void lire(String chemin,
            Map<ResourceLocation, Map<ResourceLocation, ResourceLocation>> table) {
        try (InputStream flux = AnciensIdentifiants.class.getResourceAsStream(chemin)) {
            if (flux == null) {
                throw new IllegalStateException("table de migration absente du jar : " + chemin);
            }
            try (Reader lecteur = new InputStreamReader(flux, StandardCharsets.UTF_8)) {
                JsonObject registres = JsonParser.parseReader(lecteur)
                        .getAsJsonObject().getAsJsonObject("registries");
                for (Map.Entry<String, JsonElement> registre : registres.entrySet()) {
                    Map<ResourceLocation, ResourceLocation> lignes = table.computeIfAbsent(
                            new ResourceLocation(registre.getKey()), cle -> new LinkedHashMap<>());
                    for (var ligne : registre.getValue().getAsJsonObject().entrySet()) {
                        lignes.put(new ResourceLocation(ligne.getKey()),
                                new ResourceLocation(ligne.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException echec) {
            throw new IllegalStateException("table de migration illisible : " + chemin, echec);
        }
    }
}
