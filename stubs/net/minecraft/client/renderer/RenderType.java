package net.minecraft.client.renderer;
// Stand-in of Minecraft 1.20.1 (RenderType): only the members this mod calls. A named layer; nothing is drawn.

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    private static RenderType of(String name) {
        return TYPES.computeIfAbsent(name, RenderType::new);
    }

    /** cutout */
    public static RenderType m_110463_() { return of("cutout"); }

    /** translucent */
    public static RenderType m_110466_() { return of("translucent"); }

    /** entityCutoutNoCull(texture) */
    public static RenderType m_110458_(ResourceLocation texture) { return of("entity_cutout_no_cull:" + texture); }

    @Override
    public String toString() {
        return name;
    }
}
