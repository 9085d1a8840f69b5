package net.minecraft.world.level.block.state.properties;
// Stand-in of Minecraft 1.20.1 (BlockStateProperties): only the members this mod calls.

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    /** HORIZONTAL_FACING */
    public static final DirectionProperty f_61374_ = DirectionProperty.m_156003_("facing",
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    /** LIT */
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
    /** LEVEL (fluids, 0..15) */
    public static final IntegerProperty f_61422_ = IntegerProperty.m_61631_("level", 0, 15);

    private BlockStateProperties() {}
}
