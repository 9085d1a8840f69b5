package net.minecraftforge.common.util;
// Stand-in of Forge 47 (NonNullConsumer): only the members this mod calls.
@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}
