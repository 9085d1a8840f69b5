package net.minecraftforge.common.util;
// Stand-in of Forge 47 (NonNullSupplier): only the members this mod calls.
@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
