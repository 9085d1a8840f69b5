package net.minecraft.world.phys;

// Stand-in of Minecraft 1.20.1 (HitResult): only the members this mod calls.
public abstract class HitResult {
    /** location */
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) {
        this.f_82445_ = location;
    }

}
