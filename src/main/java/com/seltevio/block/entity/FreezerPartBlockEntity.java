package com.seltevio.block.entity;

import com.seltevio.Extract;
import com.morecubic.port1201.Objets;
import com.morecubic.port1201.Registres;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * BlockEntity léger posé sur la cellule secondaire du congélateur. Ne porte pas de logique machine — uniquement la
 * position du contrôleur, qui permet d'ouvrir son menu et de le retrouver lors de la destruction.
 */
public class FreezerPartBlockEntity extends BlockEntity {

    /**
     * This default stays until setControllerPos links the part. Opening and removal act on
     * whatever stands at this position.
     */
    private BlockPos controllerPos = BlockPos.f_121853_;

    public FreezerPartBlockEntity(BlockPos pos, BlockState state) {
        super(Extract.FREEZER_PART_BE.get(), pos, state);
    }

    public BlockPos getControllerPos() { return controllerPos; }

    public void setControllerPos(BlockPos pos) {
        controllerPos = pos;
        m_6596_();
    }

    /** Récupère le BlockEntity contrôleur, ou null s'il est absent. */
    public FreezerBlockEntity getController() {
        if (f_58857_ == null) return null;
        BlockEntity be = f_58857_.m_7702_(controllerPos);
        // Returns null without a level or when the position holds no freezer entity.
        return be instanceof FreezerBlockEntity freezer ? freezer : null;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        tag.m_128365_("ControllerPos", NbtUtils.m_129224_(controllerPos));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        // A tag without the key keeps the current position. An unreadable position falls back to
        // the default.
        if (tag.m_128441_("ControllerPos")) {
            controllerPos = Objets.lirePos(tag, "ControllerPos").orElse(BlockPos.f_121853_);
        }
    }
}
