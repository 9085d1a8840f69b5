package net.minecraft.server;
// Stand-in of Minecraft 1.20.1 (MinecraftServer): only the members this mod calls.

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.crafting.RecipeManager;

// One server thread: the host calls tick(); work handed to execute() runs at once.
// Stored difficulty is not read by anything here.
public class MinecraftServer implements java.util.concurrent.Executor {
    private final RecipeManager recipeManager = new RecipeManager();
    private final RegistryAccess.Frozen registryAccess = RegistryAccess.m_206165_(BuiltInRegistries.f_257047_);
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel overworld;
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;

    public MinecraftServer() {
        this.overworld = new ServerLevel(this);
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() {
        return List.of(overworld);
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getRecipeManager */
    public RecipeManager m_129894_() {
        return recipeManager;
    }

    /** registryAccess */
    public RegistryAccess.Frozen m_206579_() {
        return registryAccess;
    }

    /** setDifficulty */
    public void m_129827_(Difficulty difficulty, boolean forced) {
        this.difficulty = difficulty;
    }

    /** Runs the task now: the caller is on the only thread. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** One server tick: every level ticks. */
    public void tick() {
        tickCount++;
        for (ServerLevel level : m_129785_()) level.tick();
    }
}
