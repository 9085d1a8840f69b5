package com.seltevio;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import standin.Host;

/** Outils des essais : le mod chargé comme le client le charge, un monde neuf, les gestes du joueur. */
public final class Essai {
    private Essai() {}

    /** Le mod chargé (une fois par JVM, côté client), dans un monde neuf avec son joueur. */
    public static Host monde() {
        return Host.boot(Dist.CLIENT).newWorld();
    }

    /** Pose un bloc dans le niveau du serveur. */
    public static void poser(Host hote, BlockPos pos, Block bloc) {
        hote.level().m_7731_(pos, bloc.m_49966_(), 3);
    }

    /** Clic droit du joueur sur le dessus du bloc, cette pile en main principale. */
    public static InteractionResult clic(Host hote, BlockPos pos, ItemStack enMain) {
        ServerPlayer joueur = hote.player();
        // The stack is put in the main hand first, so the use call sees it as held.
        joueur.m_21008_(InteractionHand.MAIN_HAND, enMain);
        // The hit targets the top face of pos, and the game's own use handling decides the result.
        return joueur.f_8941_.m_7179_(joueur, hote.level(), enMain, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82528_(pos), Direction.UP, pos, false));
    }

    /** La clé de traduction du dernier message montré au joueur. */
    public static String dernierMessage(Host hote) {
        var messages = hote.player().messages();
        // Returns null when no message has been shown; otherwise the key of the last one.
        return messages.isEmpty() ? null : cle(messages.get(messages.size() - 1));
    }

    /** L'objet enregistré sous cet identifiant ("minecraft:sugar", "morefood_crops:fraise" ...). */
    public static net.minecraft.world.item.Item objet(String id) {
        return net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7745_(new net.minecraft.resources.ResourceLocation(id));
    }

    /** Vrai si ce point du modèle plein nord (en pixels) est dans la forme du bloc tourné vers cette face. */
    public static boolean dansLaForme(Block bloc, Direction face, double x, double y, double z) {
        // x and z are turned from the north-facing model to the given face, while y is used as is.
        // Pixels are divided by 16, so 8 is the middle of the block.
        double[] p = com.seltevio.presse.PresseBlock.versLeMonde(face, x, z);
        // The comparisons are strict, so a point lying exactly on a box face counts as outside.
        return bloc.m_5940_(bloc.m_49966_().m_61124_(BlockStateProperties.f_61374_, face), null, BlockPos.f_121853_, null)
                .m_83299_().stream().anyMatch(b -> b.f_82288_ < p[0] && p[0] < b.f_82291_ && b.f_82289_ < y / 16
                        && y / 16 < b.f_82292_ && b.f_82290_ < p[1] && p[1] < b.f_82293_);
    }

    public static String cle(Component message) {
        // Non-translatable messages give their plain text, so asserts match a key only when the
        // message has one.
        return message.m_214077_() instanceof TranslatableContents t ? t.m_237508_() : message.getString();
    }
}
