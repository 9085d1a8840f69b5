package net.minecraft.world.level.block.entity;
// Stand-in of Minecraft 1.20.1 (BlockEntity, with the members Forge adds): only the members this mod calls.

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class BlockEntity extends CapabilityProvider<BlockEntity> {
    private final BlockEntityType<?> type;
    /** level */
    protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    /** remove */
    protected boolean f_58859_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        // Forge's BlockEntity constructor also gathers capabilities. This one does not, so the
        // attach event fires on the first capability query instead.
        super(BlockEntity.class);
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    /** getLevel */
    public Level m_58904_() {
        return f_58857_;
    }

    /** setLevel */
    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    /** getBlockPos */
    public BlockPos m_58899_() {
        return f_58858_;
    }

    /** getBlockState */
    public BlockState m_58900_() {
        return blockState;
    }

    /** setBlockState */
    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    /** getType */
    public BlockEntityType<?> m_58903_() {
        return type;
    }

    /** setChanged */
    public void m_6596_() {
        // Only marks the chunk changed. Minecraft also updates comparator output around the block
        // when its state is not air.
        if (f_58857_ != null) {
            f_58857_.m_151543_(f_58858_);
        }
    }

    /** load */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {
    }

    /** saveWithoutMetadata */
    public final CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** getUpdateTag */
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    /** getUpdatePacket */
    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    /** handleUpdateTag (Forge) */
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    /** setRemoved */
    public void m_7651_() {
        this.f_58859_ = true;
        invalidateCaps();
    }

    /** isRemoved */
    public boolean m_58901_() {
        return f_58859_;
    }

    /** clearRemoved */
    public void m_6339_() {
        this.f_58859_ = false;
        reviveCaps();
    }

    /** onLoad (Forge) */
    public void onLoad() {
    }

    /** onChunkUnloaded (Forge) */
    public void onChunkUnloaded() {
    }

    /** getRenderBoundingBox (Forge) */
    public AABB getRenderBoundingBox() {
        return new AABB(f_58858_);
    }
}
