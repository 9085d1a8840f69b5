package net.minecraftforge.common;
// Stand-in of Forge 47 (ForgeConfigSpec): only the members this mod calls.
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    public static class Builder {
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
}
