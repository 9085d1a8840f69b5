package net.minecraftforge.fml;
// Stand-in of Forge 47 (IExtensionPoint): only the members this mod calls.
public interface IExtensionPoint<T extends Record> {
}
