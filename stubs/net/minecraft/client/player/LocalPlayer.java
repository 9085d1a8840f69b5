package net.minecraft.client.player;
// Stand-in of Minecraft 1.20.1 (LocalPlayer): only the members this mod calls. The client's player; closing its menu also closes the server player's twin.

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level) {
        super(level);
        this.minecraft = minecraft;
    }

    /** closeContainer: the server closes its menu of the same id, then the client's menu and screen close. */
    @Override
    public void m_6915_() {
        ServerPlayer server = minecraft.f_91072_ == null ? null : minecraft.f_91072_.standin$serverPlayer();
        if (server != null && server.f_36096_ != server.f_36095_ && server.f_36096_.f_38840_ == f_36096_.f_38840_) {
            server.m_6915_();
        }
        m_108763_();
    }

    /** clientSideCloseContainer: what the client does when the server closes its menu. */
    public void m_108763_() {
        f_36096_ = f_36095_;
        minecraft.m_91152_(null);
    }
}
