/*
 * Client-only setup. The constructor, invoked reflectively by Extract, registers this mod's
 * container with EcranReglages. Static event handlers register the freezer screen, its block
 * entity renderer and extra models, and forward certain empty left-clicks to the server.
 */
package com.seltevio;

import com.seltevio.client.Contenus;
import com.seltevio.client.renderer.FreezerRenderer;
import com.seltevio.client.screen.FreezerScreen;
import com.seltevio.item.HandComboItem;
import com.seltevio.menu.FreezerMenu;
import com.seltevio.network.HandComboActionPayload;
import com.morecubic.port1201.EcranReglages;
import com.morecubic.port1201.PacketDistributor;
import com.morecubic.port1201.RegisterMenuScreensEvent;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ExtractClient {
    /** Modèle additionnel : porte du congélateur. */
    public static final ResourceLocation FREEZER_DOOR_MODEL =
            new ResourceLocation(Extract.MODID, "block/freezer_door");

    public ExtractClient() {
        // Extract's constructor creates this object, so the active container at this point is this
        // mod's own.
        ModContainer container = ModLoadingContext.get().getActiveContainer();
        EcranReglages.inscrire(container);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        Extract.LOGGER.info("Extract client setup complete");
    }

    @SubscribeEvent
    static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(Extract.FREEZER_MENU.get(),
                (FreezerMenu menu, Inventory inv,
                        Component title) -> new FreezerScreen(menu, inv, title));
    }

    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Only the controller block entity gets a renderer; parts get none here.
        event.registerBlockEntityRenderer(Extract.FREEZER_BE.get(), FreezerRenderer::new);
    }

    @SubscribeEvent
    static void registerAdditionalModels(ModelEvent.RegisterAdditional event) {
        // Contenus adds its own models to the same event before the door model.
        Contenus.enregistrer(event);
        event.register(FREEZER_DOOR_MODEL);
    }

    /** Clic gauche dans le vide avec un HandComboItem en main principale : action envoyée au serveur. */
    @SubscribeEvent
    static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        // LeftClickEmpty fires only on the client, so this payload is the server's only notice of
        // the click; it is built with no arguments, so the server must act on the player's own
        // state.
        if (event.getEntity().m_21205_().m_41720_() instanceof HandComboItem) {
            PacketDistributor.sendToServer(new HandComboActionPayload());
        }
    }
}
