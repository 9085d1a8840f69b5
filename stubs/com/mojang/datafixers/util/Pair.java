package com.mojang.datafixers.util;

// Stand-in of Mojang's DataFixerUpper (Pair): only the members this mod calls.
public record Pair<F, S>(F getFirst, S getSecond) {
    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }
}
