package net.minecraft.core;
// Stand-in of Minecraft 1.20.1 (BlockPos): only the members this mod calls.

import java.util.ArrayList;
import java.util.List;

public class BlockPos extends Vec3i {
    /** ZERO */
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    /** offset(dx, dy, dz) */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        // On a MutableBlockPos a zero offset returns it here; Minecraft returns an immutable copy.
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    /** above */
    public BlockPos m_7494_() { return m_121945_(Direction.UP); }
    /** below */
    public BlockPos m_7495_() { return m_121945_(Direction.DOWN); }

    /** relative(Direction) */
    public BlockPos m_121945_(Direction d) {
        return m_5484_(d, 1);
    }

    /** relative(Direction, distance) */
    public BlockPos m_5484_(Direction d, int n) {
        return new BlockPos(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
    }

    /** immutable */
    public BlockPos m_7949_() { return this; }

    /** betweenClosed: every position of the box, corners included. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        // Minecraft lazily reuses one mutable position, varying x fastest, then y; this stub lists
        // fresh positions, varying x fastest, then z.
        List<BlockPos> all = new ArrayList<>();
        for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
            for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++)
                for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++)
                    all.add(new BlockPos(x, y, z));
        return all;
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        /** set */
        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        /** setWithOffset */
        public MutableBlockPos m_122154_(Vec3i base, int dx, int dy, int dz) {
            return m_122178_(base.m_123341_() + dx, base.m_123342_() + dy, base.m_123343_() + dz);
        }

        /** immutable */
        @Override
        public BlockPos m_7949_() {
            return new BlockPos(x, y, z);
        }
    }
}
