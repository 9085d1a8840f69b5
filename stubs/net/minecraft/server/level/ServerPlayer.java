package net.minecraft.server.level;
// Stand-in of Minecraft 1.20.1 (ServerPlayer): only the members this mod calls.

import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /** gameMode */
    public final ServerPlayerGameMode f_8941_;
    /** containerCounter (public through Forge's access transformer) */
    public int f_8940_;
    /** containerSynchronizer: what open menus report their changes to; the host sets it, null for none. */
    public ContainerSynchronizer f_143380_;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
        this.f_8941_ = new ServerPlayerGameMode(this);
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return server;
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** setGameMode */
    public boolean m_143403_(GameType type) {
        return f_8941_.m_143473_(type);
    }

    @Override
    public boolean m_5833_() {
        return f_8941_.m_9290_() == GameType.SPECTATOR;
    }

    /** nextContainerCounter (public through Forge's access transformer) */
    public void m_9217_() {
        f_8940_ = f_8940_ % 100 + 1;
    }

    /** initMenu */
    public void m_143399_(AbstractContainerMenu menu) {
        if (f_143380_ != null) menu.m_150416_(f_143380_);
    }

    /** tick: the open menu reports its changes, and closes once no longer valid. */
    public void m_8119_() {
        f_36096_.m_38946_();
        if (f_36096_ != f_36095_ && !f_36096_.m_6875_(this)) m_6915_();
    }
}
