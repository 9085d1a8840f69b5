package com.mojang.serialization;

// Stand-in of Mojang's DataFixerUpper (MapLike): only the members this mod calls.
import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;

public interface MapLike<T> {
    T get(String key);

    Stream<Pair<T, T>> entries();
}
