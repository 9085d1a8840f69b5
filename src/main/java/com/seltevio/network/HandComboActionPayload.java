package com.seltevio.network;

import com.morecubic.port1201.CustomPacketPayload;
import com.morecubic.port1201.StreamCodec;

import io.netty.buffer.ByteBuf;

import net.minecraft.resources.ResourceLocation;

/**
 * Secondary combo action for the item held in the player's main hand.
 * No data needed — the server acts only if the held item is a {@code HandComboItem}.
 */
public record HandComboActionPayload() implements CustomPacketPayload {

    public static final Type<HandComboActionPayload> TYPE =
            new Type(new ResourceLocation("morefood_extract", "hand_combo_action"));

    /**
     * The payload carries no bytes, so decoding always gives the same shared instance.
     */
    public static final StreamCodec<ByteBuf, HandComboActionPayload> STREAM_CODEC =
            StreamCodec.unit(new HandComboActionPayload());

    @Override
    public Type<HandComboActionPayload> type() {
        return TYPE;
    }
}
