package net.minecraft.world.entity.player;

// Stand-in of Minecraft 1.20.1 (Abilities): only the members this mod calls.
public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    /** flying */
    public boolean f_35935_;
    /** mayfly */
    public boolean f_35936_;
    /** instabuild: creative mode, nothing is used up */
    public boolean f_35937_;
    /** mayBuild */
    public boolean f_35938_ = true;
}
