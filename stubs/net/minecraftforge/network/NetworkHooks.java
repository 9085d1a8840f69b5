package net.minecraftforge.network;
// Stand-in of Forge 47 (NetworkHooks): on this one-machine stand-in, opens the server menu and, if a client runs, its client twin and screen.
import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        openScreen(player, provider, buf -> {});
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != player.f_36095_) player.m_6915_();
        player.m_9217_();
        int windowId = player.f_8940_;
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        // This stub accepts extra data of any size, while Forge throws IllegalArgumentException
        // when the packed buffer exceeds 32600 bytes.
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        player.f_36096_ = menu;
        if (FMLEnvironment.dist == Dist.CLIENT) openClient(menu.m_6772_(), windowId, provider.m_5446_(), extraData);
        // Forge also posts PlayerContainerEvent.Open on its event bus once the menu is set up,
        // while this stub posts no event.
        player.m_143399_(menu);
    }

    private static <T extends AbstractContainerMenu> void openClient(MenuType<T> type, int windowId, Component title, FriendlyByteBuf data) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) return;
        MenuScreens.getScreenFactory(type, mc, windowId, title).ifPresent(factory -> {
            T menu = type.create(windowId, mc.f_91074_.m_150109_(), data);
            Screen screen = factory.m_96214_(menu, mc.f_91074_.m_150109_(), title);
            mc.f_91074_.f_36096_ = ((MenuAccess<?>) screen).m_6262_();
            mc.m_91152_(screen);
        });
    }
}
