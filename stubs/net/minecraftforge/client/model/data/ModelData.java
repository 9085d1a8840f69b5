package net.minecraftforge.client.model.data;
// Stand-in of Forge 47 (ModelData): only the members this mod calls.

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() { }
}
