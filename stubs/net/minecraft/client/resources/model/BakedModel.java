package net.minecraft.client.resources.model;
// Stand-in of Minecraft 1.20.1 (BakedModel): only the members this mod calls. Models are blank placeholders.

public interface BakedModel {
}
