package net.minecraft.client.multiplayer;
// Stand-in of Minecraft 1.20.1 (ClientLevel): only the members this mod calls. The client's own level (isClientSide true); recipes and registries are those the server sent.

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RecipeManager recipes;
    private final RegistryAccess registries;

    public ClientLevel(RecipeManager recipes, RegistryAccess registries) {
        super(true);
        this.recipes = recipes;
        this.registries = registries;
    }

    @Override
    public RecipeManager m_7465_() {
        return recipes;
    }

    @Override
    public RegistryAccess m_9598_() {
        return registries;
    }
}
