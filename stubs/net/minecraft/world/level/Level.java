package net.minecraft.world.level;
// Stand-in of Minecraft 1.20.1 (Level): only the members this mod calls.

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

// The world is a map of positions to block states (air elsewhere), with block entities, their tickers
// and the entities added to it; sounds, particles and client updates do nothing.
public abstract class Level implements BlockGetter {
    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<?>> tickers = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    protected long dayTime;
    /** Stand-in: told of each block change and block update here (the host mirrors the server level on the client level). */
    public java.util.function.Consumer<BlockPos> standin$watcher;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return f_46441_;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getRecipeManager */
    public abstract RecipeManager m_7465_();

    /** registryAccess */
    public abstract RegistryAccess m_9598_();

    /** One game tick: time moves on, then every block entity ticker runs. */
    public void tick() {
        gameTime++;
        dayTime++;
        m_46463_();
    }

    /** tickBlockEntities */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void m_46463_() {
        for (Map.Entry<BlockPos, BlockEntityTicker<?>> e : new ArrayList<>(tickers.entrySet())) {
            BlockPos pos = e.getKey();
            BlockEntity be = blockEntities.get(pos);
            if (be == null || be.m_58901_() || tickers.get(pos) != e.getValue()) continue;
            BlockState state = m_8055_(pos);
            if (!be.m_58903_().m_155262_(state)) continue;
            ((BlockEntityTicker) e.getValue()).m_155252_(this, pos, state, be);
        }
    }

    // ----- blocks -----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = states.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /**
     * setBlock: stores the state, lets the old block react (onRemove, server side), drops the old block
     * entity when the block changes, and creates or refreshes the new one.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        boolean changed = setBlockHere(pos, state, flags);
        if (changed && standin$watcher != null) standin$watcher.accept(pos.m_7949_());
        return changed;
    }

    private boolean setBlockHere(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        states.put(pos, state);
        Block oldBlock = old.m_60734_();
        if (!f_46443_) {
            old.m_60753_(this, pos, state, (flags & 64) != 0);
        }
        if (blockEntities.containsKey(pos) && (!state.m_60713_(oldBlock) || !state.m_155947_())) {
            m_46747_(pos);
        }
        if (m_8055_(pos) != state) return true;
        if (!f_46443_) {
            state.m_60734_().m_6807_(state, this, pos, old, (flags & 64) != 0);
        }
        if (state.m_155947_() && m_8055_(pos) == state) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (be != null) m_151523_(be);
            } else {
                be.m_155250_(state);
                updateTicker(be);
            }
        }
        return true;
    }

    /** removeBlock */
    public boolean m_7471_(BlockPos pos, boolean moved) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (moved ? 64 : 0));
    }

    /** destroyBlock */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return m_7740_(pos, drop, null, 512);
    }

    /** destroyBlock(pos, drop, breaker, recursionLeft): drops first, then leaves air. */
    public boolean m_7740_(BlockPos pos, boolean drop, Entity breaker, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) {
            BlockEntity be = state.m_155947_() ? m_7702_(pos) : null;
            Block.m_49892_(state, this, pos, be);
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // ----- block entities -----

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlockEntity: adds it at its position, replacing any other. */
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        if (!m_8055_(pos).m_155947_()) return;
        be.m_142339_(this);
        be.m_6339_();
        BlockEntity previous = blockEntities.put(pos, be);
        if (previous != null && previous != be) previous.m_7651_();
        updateTicker(be);
        be.onLoad();
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        tickers.remove(pos);
        if (be != null) be.m_7651_();
    }

    private void updateTicker(BlockEntity be) {
        BlockState state = be.m_58900_();
        BlockEntityTicker<?> ticker = state.m_60734_() instanceof EntityBlock eb
                ? eb.m_142354_(this, state, be.m_58903_()) : null;
        if (ticker != null) {
            tickers.put(be.m_58899_(), ticker);
        } else {
            tickers.remove(be.m_58899_());
        }
    }

    /** blockEntityChanged: nothing to save to here. */
    public void m_151543_(BlockPos pos) {
    }

    // ----- entities -----

    /** addFreshEntity: kept in {@link #entities()}. */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** The entities added so far (item drops included), in order. */
    public List<Entity> entities() {
        return entities;
    }

    // ----- what the client would see or hear: nothing here -----

    /** playSound */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
                        float pitch) {
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** sendBlockUpdated */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (standin$watcher != null) standin$watcher.accept(pos.m_7949_());
    }

}
