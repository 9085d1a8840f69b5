package net.minecraftforge.common.util;
// Stand-in of Forge 47 (NonNullFunction): only the members this mod calls.
@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
