package com.morecubic.port1201;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

/** Le contexte d'une charge utile reçue : le fil principal, et le joueur qui l'envoie. */
public interface IPayloadContext {

    CompletableFuture<Void> enqueueWork(Runnable travail);

    Player player();
}
