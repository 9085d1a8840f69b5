package net.minecraftforge.fml.loading;
// Stand-in of Forge 47 (FMLEnvironment): only the members this mod calls.
import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** Set by the host before the mod is built. */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
