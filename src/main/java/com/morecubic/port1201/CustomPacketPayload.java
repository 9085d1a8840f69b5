package com.morecubic.port1201;

import net.minecraft.resources.ResourceLocation;

/** Une charge utile de paquet (1.21), reconnue par l'identifiant de son genre. */
public interface CustomPacketPayload {

    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {}
}
