/*
 * Runs a scripted trial of the press from the client tick. Counting starts once the system
 * property is set and a player and level exist, and at tick 80 preparer fills ETAPES with every
 * step of the trial. From the next tick on, one queued Runnable is removed and run per tick, so
 * queue order is the timeline and attendre pads it with no-op steps. Steps that change the world
 * or the player go through surLeServeur to the integrated server's thread, while aiming, clicking
 * and screenshots run on the client. Results go to the log and to named screenshot files.
 */
package com.seltevio.presse.client;

import com.crops.Cultures;
import com.crops.Potager;
import com.seltevio.presse.Presse;
import com.seltevio.presse.PresseBlock;
import com.seltevio.presse.PresseBlockEntity;
import com.mojang.logging.LogUtils;
import com.morecubic.port1201.ClientTickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.slf4j.Logger;

/**
 * Essai de dev, actif seulement si la propriete systeme morefood_extract.presse est posee :
 * pose une presse devant le joueur, la fait tourner, journalise son etat et prend des
 * captures d'ecran a chaque etape.
 */
public final class EssaiPresseDev {

    private static final String PROPRIETE = "morefood_extract.presse";
    private static final Logger JOURNAL = LogUtils.getLogger();
    /**
     * Filled once by preparer and drained front first, one entry per tick after tick 80; a step's
     * position in this list is its only schedule.
     */
    private static final List<Runnable> ETAPES = new ArrayList<>();
    /**
     * Counts only ticks where the property is set and a player and level exist, and is never
     * reset, so the tick == 80 branch fires once.
     */
    private static int tick;
    /**
     * Set by preparer before any step runs; every step and the helpers regarder and cliquer read
     * it, so none of them may run before tick 80.
     */
    private static BlockPos presse;

    private EssaiPresseDev() {}

    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        var jeu = Minecraft.m_91087_();
        // The early return also skips the counter, so the 80 ticks before setup are counted only
        // while in a world with the property set.
        if (System.getProperty(PROPRIETE) == null
                || jeu.f_91074_ == null || jeu.f_91073_ == null) {
            return;
        }
        // Le jeu continue sans focus et l'interface est masquee pour les captures.
        jeu.f_91066_.f_92126_ = false;
        jeu.f_91066_.f_92062_ = true;
        if (jeu.f_91080_ != null) {
            jeu.m_91152_(null);
        }
        tick++;

        if (tick == 80) {
            preparer();
        }
        // Une etape par tick.
        if (tick > 80 && !ETAPES.isEmpty()) {
            // The queue is already full when tick 80 ends, so the first step runs at tick 81 and
            // each later one a tick after the previous.
            ETAPES.remove(0).run();
        }
    }

    /**
     * Delays whatever is queued next by appending that many empty steps; attendre(10) adds ten
     * no-ops, so the next real step runs ten ticks later.
     */
    private static void attendre(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ETAPES.add(() -> { });
        }
    }

    /**
     * Builds the whole trial in one pass: the setup action is handed to the server at once, and
     * everything after it is only queued, not run.
     */
    private static void preparer() {
        var jeu = Minecraft.m_91087_();
        BlockPos pieds = jeu.f_91074_.m_20183_();
        // The press site comes from the player's current block position, two steps toward
        // Direction.SOUTH, and stays fixed for the rest of the trial.
        presse = pieds.m_5484_(Direction.SOUTH, 2);

        // This action is submitted straight to the server rather than queued; the attendre(10)
        // after it leaves ten ticks before the first queued step.
        surLeServeur(joueur -> {
            MinecraftServer serveur = joueur.m_20194_();
            serveur.m_129827_(Difficulty.PEACEFUL, true);
            serveur.m_129783_().m_8615_(6000L);
            joueur.m_143403_(GameType.CREATIVE);
            var niveau = joueur.m_284548_();
            // Vide la salle autour de la presse, sauf la place du joueur.
            for (BlockPos p : BlockPos.m_121940_(presse.m_7918_(-3, 0, -1),
                    presse.m_7918_(3, 2, 3))) {
                if (!p.equals(pieds) && !p.equals(pieds.m_7494_())) {
                    niveau.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
                }
            }
            // The press is placed after the clearing loop because its own position lies inside the
            // box and would otherwise be overwritten.
            niveau.m_7731_(presse,
                    Presse.PRESSE.get().m_49966_().m_61124_(PresseBlock.FACING,
                            Direction.NORTH), 3);
            // Selects hotbar slot 0 and fills it with 64 sunflower seeds, so the later pour click
            // uses them as the main-hand item.
            joueur.m_150109_().f_35977_ = 0;
            joueur.m_150109_().m_6836_(0,
                    new ItemStack(Potager.GRAINES_DE_TOURNESOL.get(), 64));
            joueur.m_143403_(GameType.SURVIVAL);
        });
        attendre(10);

        // Le joueur se place face a la presse et vise le bloc.
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_6021_(presse.m_123341_() + 0.5,
                presse.m_123342_(), presse.m_123343_() - 1.1)));
        attendre(5);
        ETAPES.add(() -> regarder(new Vec3(0.5, 0.6, 0.35)));
        attendre(5);

        // Versement des graines par le dessus.
        ETAPES.add(() -> photo("presse_0_vide"));
        ETAPES.add(() -> cliquer(new Vec3(0.55, 0.96875, 0.5), Direction.UP));
        attendre(6);
        ETAPES.add(() -> surLeServeur(joueur -> JOURNAL.info(
                "Essai presse : apres versement, en main {}", joueur.m_21205_())));
        ETAPES.add(() -> photo("presse_1_graines"));
        // Emptying slot 0 before cranking makes the following NORTH-face clicks empty-handed.
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_150109_().m_6836_(0,
                ItemStack.f_41583_)));
        attendre(3);

        // Tournesol : 130 quarts de manivelle, avec des photos en cours de route.
        for (int quart = 1; quart <= 130; quart++) {
            final int n = quart;
            ETAPES.add(() -> cliquer(new Vec3(0.5, 0.6, 0.35), Direction.NORTH));
            if (n == 1) {
                attendre(2);
                ETAPES.add(() -> photo("presse_2_quart_en_cours"));
                attendre(4);
            } else {
                attendre(6);
            }
            if (n == 32 || n == 64 || n == 96) {
                ETAPES.add(() -> photo("presse_3_" + n + "_quarts"));
            }
        }
        ETAPES.add(() -> surLeServeur(joueur -> {
            // The cast expects the block entity at presse to be a PresseBlockEntity, and reading
            // it inside surLeServeur takes the values from the server world.
            var be = (PresseBlockEntity) joueur.m_9236_().m_7702_(presse);
            JOURNAL.info("Essai presse : {} graines, {} mB d'huile, faim {}",
                    be.nombreDeGraines(), be.huile().getAmount(),
                    joueur.m_36324_().m_38702_());
        }));
        ETAPES.add(() -> photo("presse_4_fin_de_face"));
        // Vue de cote.
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_6021_(presse.m_123341_() - 1.2,
                presse.m_123342_(), presse.m_123343_() - 0.6)));
        attendre(5);
        ETAPES.add(() -> regarder(new Vec3(0.1, 0.55, 0.5)));
        attendre(3);
        ETAPES.add(() -> photo("presse_5_de_cote"));
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_6021_(presse.m_123341_() + 0.5,
                presse.m_123342_(), presse.m_123343_() - 1.1)));
        attendre(5);

        // Seau vide en main, puis clic sur la presse.
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_150109_().m_6836_(0,
                new ItemStack(Items.f_42446_))));
        attendre(3);
        ETAPES.add(() -> regarder(new Vec3(0.5, 0.6, 0.35)));
        ETAPES.add(() -> cliquer(new Vec3(0.5, 0.6, 0.35), Direction.NORTH));
        attendre(5);
        ETAPES.add(() -> surLeServeur(joueur -> {
            var be = (PresseBlockEntity) joueur.m_9236_().m_7702_(presse);
            JOURNAL.info("Essai presse : seau -> en main {}, reste {} mB",
                    joueur.m_21205_(), be.huile().getAmount());
            // Source d'huile de tournesol posee a cote de la presse.
            joueur.m_9236_().m_7731_(presse.m_7918_(2, 0, 0),
                    Presse.TOURNESOL.bloc.get().m_49966_(), 3);
        }));
        attendre(60);
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_6021_(presse.m_123341_() + 0.5,
                presse.m_123342_() + 1.5, presse.m_123343_() - 2.5)));
        attendre(5);
        ETAPES.add(() -> regarder(new Vec3(1.5, 0.0, 0.8)));
        attendre(3);
        ETAPES.add(() -> photo("presse_6_flaque"));

        // Olives versees sur de l'huile de tournesol : refus attendu.
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_6021_(presse.m_123341_() + 0.5,
                presse.m_123342_(), presse.m_123343_() - 1.1)));
        attendre(5);
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_150109_().m_6836_(0,
                new ItemStack(Cultures.OLIVE.get(), 16))));
        attendre(3);
        ETAPES.add(() -> cliquer(new Vec3(0.55, 0.96875, 0.5), Direction.UP));
        attendre(4);
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_150109_().m_6836_(0,
                ItemStack.f_41583_)));
        attendre(3);
        ETAPES.add(() -> cliquer(new Vec3(0.5, 0.6, 0.35), Direction.NORTH));
        attendre(4);
        ETAPES.add(() -> surLeServeur(joueur -> {
            var be = (PresseBlockEntity) joueur.m_9236_().m_7702_(presse);
            JOURNAL.info("Essai presse : olives sur du tournesol -> {} dans la tremie, "
                    + "bocal {} {} mB (refus attendu)", be.tremie(),
                    be.huile().getFluid(), be.huile().getAmount());
            joueur.m_150109_().m_6836_(0, new ItemStack(Items.f_42446_));
        }));
        attendre(3);
        ETAPES.add(() -> cliquer(new Vec3(0.5, 0.6, 0.35), Direction.NORTH));
        attendre(5);
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_150109_().m_6836_(0,
                ItemStack.f_41583_)));
        attendre(3);

        // Pressage des olives.
        for (int quart = 0; quart < 16; quart++) {
            ETAPES.add(() -> cliquer(new Vec3(0.5, 0.6, 0.35), Direction.NORTH));
            attendre(6);
        }
        ETAPES.add(() -> surLeServeur(joueur -> {
            var be = (PresseBlockEntity) joueur.m_9236_().m_7702_(presse);
            JOURNAL.info("Essai presse : olives pressees -> {} dans la tremie, bocal {} {} mB",
                    be.tremie(), BuiltInRegistries.f_257020_.m_7981_(be.huile().getFluid()),
                    be.huile().getAmount());
            // Source d'huile d'olive posee de l'autre cote de la presse.
            joueur.m_9236_().m_7731_(presse.m_7918_(-2, 0, 0),
                    Presse.OLIVE.bloc.get().m_49966_(), 3);
        }));
        attendre(40);
        ETAPES.add(() -> regarder(new Vec3(0.5, 0.45, 0.35)));
        attendre(3);
        ETAPES.add(() -> photo("presse_7_olives"));
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_6021_(presse.m_123341_() + 0.5,
                presse.m_123342_() + 1.5, presse.m_123343_() - 2.5)));
        attendre(5);
        ETAPES.add(() -> regarder(new Vec3(-1.5, 0.0, 0.8)));
        attendre(3);
        ETAPES.add(() -> photo("presse_8_flaque_olive"));
        // The final step calls m_91395_ on the client instance captured when preparer ran.
        ETAPES.add(jeu::m_91395_);
    }

    /**
     * Tourne la vue du joueur vers un point donne relativement au coin de la case de la presse.
     */
    private static void regarder(Vec3 dansLaCase) {
        var jeu = Minecraft.m_91087_();
        // The target is the press corner plus the given offset, and d is that target minus the
        // value from m_146892_ on the local player.
        Vec3 cible = Vec3.m_82528_(presse).m_82549_(dansLaCase);
        Vec3 d = cible.m_82546_(jeu.f_91074_.m_146892_());
        // Yaw comes from the two components that make up the square root below, less 90; pitch
        // comes from the remaining component against that square root, negated, both scaled by the
        // same factor.
        jeu.f_91074_.m_146922_((float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * 57.2957763671875) - 90F);
        jeu.f_91074_.m_146926_((float) (-Mth.m_14136_(d.f_82480_,
                Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)) * 57.2957763671875));
    }

    /**
     * Clic droit simule sur la presse, au point et sur la face donnes.
     */
    private static void cliquer(Vec3 dansLaCase, Direction face) {
        var jeu = Minecraft.m_91087_();
        // The hit result is built by hand, with presse as block and the offset point as location,
        // so no ray cast decides the target; it goes to m_233732_ for the main hand.
        BlockHitResult vise = new BlockHitResult(
                Vec3.m_82528_(presse).m_82549_(dansLaCase), face, presse, false);
        jeu.f_91072_.m_233732_(jeu.f_91074_, InteractionHand.MAIN_HAND, vise);
    }

    private static void photo(String nom) {
        var jeu = Minecraft.m_91087_();
        // Writes nom plus ".png" through Screenshot.m_92295_, and the message passed to the
        // callback is discarded.
        Screenshot.m_92295_(jeu.f_91069_, nom + ".png", jeu.m_91385_(),
                message -> { });
    }

    /** Execute l'action sur le fil du serveur integre, avec le joueur cote serveur. */
    private static void surLeServeur(Consumer<ServerPlayer> action) {
        var jeu = Minecraft.m_91087_();
        // The UUID is read on the client now, but the server player is looked up only when the
        // task runs on the server thread.
        IntegratedServer serveur = jeu.m_91092_();
        UUID id = jeu.f_91074_.m_20148_();
        serveur.execute(() -> action.accept(serveur.m_6846_().m_11259_(id)));
    }
}
