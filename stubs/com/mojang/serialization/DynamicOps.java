package com.mojang.serialization;

// Stand-in of Mojang's DataFixerUpper (DynamicOps): only the members this mod calls.
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createString(String value);

    T createNumeric(Number value);

    T createBoolean(boolean value);

    T createList(Stream<T> values);

    /** Keys are created with {@link #createString}. */
    T createMap(Map<T, T> entries);

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<MapLike<T>> getMap(T input);

    <U> U convertTo(DynamicOps<U> outOps, T input);
}
