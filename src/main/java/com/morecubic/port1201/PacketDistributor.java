package com.morecubic.port1201;

/** Envoi des charges utiles (1.21), par le canal du mod qui les a inscrites. */
public final class PacketDistributor {

    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload charge, CustomPacketPayload... autres) {
        envoyer(charge);
        for (CustomPacketPayload c : autres) envoyer(c);
    }

    private static void envoyer(CustomPacketPayload charge) {
        PayloadRegistrar.Canal canal = PayloadRegistrar.PAR_GENRE.get(charge.type().id());
        if (canal == null) throw new IllegalStateException("Charge utile non inscrite : " + charge.type().id());
        canal.envoyer(charge);
    }
}
