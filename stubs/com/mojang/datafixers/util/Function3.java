package com.mojang.datafixers.util;

// Stand-in of Mojang's DataFixerUpper (Function3): only the members this mod calls.
@FunctionalInterface
public interface Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
