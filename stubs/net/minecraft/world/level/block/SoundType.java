package net.minecraft.world.level.block;

// Stand-in of Minecraft 1.20.1 (SoundType): only the members this mod calls.
// Block sounds play nothing here, so a sound type is only a name to pass around.
public class SoundType {
    /** EMPTY */
    public static final SoundType f_279557_ = new SoundType();
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType();
    /** STONE */
    public static final SoundType f_56742_ = new SoundType();
    /** METAL */
    public static final SoundType f_56743_ = new SoundType();
    /** COPPER */
    public static final SoundType f_154663_ = new SoundType();

    private SoundType() {}
}
