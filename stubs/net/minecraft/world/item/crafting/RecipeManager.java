package net.minecraft.world.item.crafting;
// Stand-in of Minecraft 1.20.1 (RecipeManager): only the members this mod calls.
// The host hands m_5787_ the JSON files found under data/<ns>/recipes/, keyed by recipe id.

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import org.slf4j.Logger;

public class RecipeManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    private Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> byType = Map.of();
    private Map<ResourceLocation, Recipe<?>> byName = Map.of();

    /**
     * apply: reads every recipe, its serializer chosen by the JSON's "type" in the recipe
     * serializer registry. Ids starting with '_', unmet Forge "conditions" and recipes that fail
     * to parse are skipped (a failure is logged).
     */
    public void m_5787_(Map<ResourceLocation, JsonElement> jsons) {
        Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> types = new LinkedHashMap<>();
        Map<ResourceLocation, Recipe<?>> names = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, JsonElement> e : new TreeMap<>(jsons).entrySet()) {
            ResourceLocation id = e.getKey();
            if (id.m_135815_().startsWith("_")) continue;
            try {
                JsonObject json = e.getValue().getAsJsonObject();
                if (json.has("conditions") && !conditions(json.get("conditions"))) continue;
                Recipe<?> recipe = m_44045_(id, json);
                types.computeIfAbsent(recipe.m_6671_(), t -> new LinkedHashMap<>()).put(id, recipe);
                names.put(id, recipe);
            } catch (JsonParseException | IllegalArgumentException | IllegalStateException ex) {
                LOGGER.error("Parsing error loading recipe {}", id, ex);
            }
        }
        this.byType = types;
        this.byName = names;
        LOGGER.info("Loaded {} recipes", names.size());
    }

    /** fromJson: the recipe built by the serializer its "type" names. */
    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        // the vanilla serializers and items are registered once their classes are loaded
        Objects.requireNonNull(RecipeSerializer.f_44076_);
        Objects.requireNonNull(Items.f_41852_);
        if (!json.has("type")) throw new JsonSyntaxException("Missing type, expected to find a string");
        String type = json.get("type").getAsString();
        RecipeSerializer<?> serializer = BuiltInRegistries.f_256769_.m_6612_(new ResourceLocation(type))
                .orElseThrow(() -> new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'"));
        return serializer.m_6729_(id, json);
    }

    /** Forge's recipe conditions: mod_loaded, item_exists, not, and, or, true, false. */
    private static boolean conditions(JsonElement json) {
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                if (!conditions(e)) return false;
            }
            return true;
        }
        JsonObject c = json.getAsJsonObject();
        String type = c.get("type").getAsString();
        return switch (type) {
            case "forge:mod_loaded" -> ModList.get().isLoaded(c.get("modid").getAsString());
            case "forge:item_exists" -> BuiltInRegistries.f_257033_.m_7804_(new ResourceLocation(c.get("item").getAsString()));
            case "forge:not" -> !conditions(c.get("value"));
            case "forge:and" -> conditions(c.get("values"));
            case "forge:or" -> {
                boolean any = false;
                for (JsonElement e : c.getAsJsonArray("values")) any |= conditions(e);
                yield any;
            }
            case "forge:true" -> true;
            case "forge:false" -> false;
            default -> throw new JsonSyntaxException("Unknown condition type: " + type);
        };
    }

    @SuppressWarnings("unchecked")
    private <C extends Container, T extends Recipe<C>> Map<ResourceLocation, T> m_44054_(RecipeType<T> type) {
        return (Map<ResourceLocation, T>) (Map<ResourceLocation, ?>) byType.getOrDefault(type, Map.of());
    }

    /** getRecipeFor: the first recipe of the type that matches the container. */
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return this.<C, T>m_44054_(type).values().stream().filter(r -> r.m_5818_(container, level)).findFirst();
    }

    /** getAllRecipesFor */
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return List.copyOf(this.<C, T>m_44054_(type).values());
    }

    /** byKey */
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(byName.get(id));
    }

    /** getRecipes */
    public Collection<Recipe<?>> m_44051_() {
        List<Recipe<?>> all = new ArrayList<>();
        byType.values().forEach(m -> all.addAll(m.values()));
        return Collections.unmodifiableList(all);
    }

}
