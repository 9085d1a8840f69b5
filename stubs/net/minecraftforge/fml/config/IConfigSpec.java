package net.minecraftforge.fml.config;
// Stand-in of Forge 47 (IConfigSpec): only the members this mod calls.
public interface IConfigSpec<T extends IConfigSpec<T>> {
}
