package net.minecraft.world.phys.shapes;
// Stand-in of Minecraft 1.20.1 (VoxelShape): only the members this mod calls.

import java.util.List;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** toAabbs */
    public List<AABB> m_83299_() {
        return boxes;
    }
}
