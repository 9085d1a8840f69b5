package net.minecraft.client.resources.model;
// Stand-in of Minecraft 1.20.1 (ModelManager): only the members this mod calls. Every known model is a blank placeholder; an unknown one is the missing model.

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private static final class Blank implements BakedModel {
        private final String name;

        Blank(String name) { this.name = name; }

        @Override
        public String toString() { return "model " + name; }
    }

    private final BakedModel missing = new Blank("missing");
    private final Map<ResourceLocation, BakedModel> models = new LinkedHashMap<>();

    /** Forge: getModel(ResourceLocation) of an additional (standalone) model. */
    public BakedModel getModel(ResourceLocation location) {
        return models.getOrDefault(location, missing);
    }

    /** The host bakes the models of ModelEvent.RegisterAdditional: each gets its blank placeholder. */
    public void standin$bake(ResourceLocation location) {
        models.computeIfAbsent(location, l -> new Blank(l.toString()));
    }
}
