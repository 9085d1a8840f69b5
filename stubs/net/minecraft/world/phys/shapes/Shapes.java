package net.minecraft.world.phys.shapes;
// Stand-in of Minecraft 1.20.1 (Shapes): only the members this mod calls.

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {}

    /** block */
    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    /** box(x1, y1, z1, x2, y2, z2), in block units */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /** create(AABB) */
    public static VoxelShape m_83064_(AABB box) {
        return new VoxelShape(List.of(box));
    }

    /** or(a, b) */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        return m_83124_(a, b);
    }

    /** or(first, others...) */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        // Boxes are only concatenated; Minecraft merges the union into fewer boxes.
        List<AABB> all = new ArrayList<>(first.m_83299_());
        for (VoxelShape s : others) all.addAll(s.m_83299_());
        return new VoxelShape(all);
    }
}
