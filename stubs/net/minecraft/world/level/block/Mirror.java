package net.minecraft.world.level.block;
// Stand-in of Minecraft 1.20.1 (Mirror): only the members this mod calls.

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** getRotation(Direction): the turn that mirrors the given facing. */
    public Rotation m_54846_(Direction d) {
        Direction.Axis axis = d.m_122434_();
        if (this == LEFT_RIGHT && axis == Direction.Axis.Z) return Rotation.CLOCKWISE_180;
        if (this == FRONT_BACK && axis == Direction.Axis.X) return Rotation.CLOCKWISE_180;
        return Rotation.NONE;
    }
}
