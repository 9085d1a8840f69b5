/*
 * Registers the hand-combo payload as a client-to-server message and handles it by running the
 * held item's tryHandAction for the sending player.
 */
package com.seltevio.network;

import com.seltevio.item.HandComboItem;
import com.morecubic.port1201.IPayloadContext;
import com.morecubic.port1201.PayloadRegistrar;
import com.morecubic.port1201.RegisterPayloadHandlersEvent;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Server-side custom payload registrations for EXTRACT.
 */
public class ModPayloads {

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1").optional();

        registrar.playToServer(
                HandComboActionPayload.TYPE,
                HandComboActionPayload.STREAM_CODEC,
                ModPayloads::handleHandCombo
        );
    }

    private static void handleHandCombo(HandComboActionPayload payload, IPayloadContext context) {
        // The check and the action are queued through enqueueWork instead of running directly in
        // the handler.
        context.enqueueWork(() -> {
            Player player = context.player();
            // A null or non-server player fails this test, and the payload is then ignored.
            if (player instanceof ServerPlayer serverPlayer) {
                Item item = serverPlayer.m_21205_().m_41720_();
                // Any other held item makes the payload a no-op.
                if (item instanceof HandComboItem handCombo) {
                    handCombo.tryHandAction(serverPlayer);
                }
            }
        });
    }
}
