package com.mojang.serialization;

// Stand-in of Mojang's DataFixerUpper (Codec): only the members this mod calls.
import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {

    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    Codec<String> STRING = new Primitive<>() {
        @Override <T> DataResult<String> read(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
        @Override <T> T write(DynamicOps<T> ops, String value) { return ops.createString(value); }
    };

    Codec<Boolean> BOOL = new Primitive<>() {
        @Override <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }
        @Override <T> T write(DynamicOps<T> ops, Boolean value) { return ops.createBoolean(value); }
    };

    Codec<Integer> INT = new Primitive<>() {
        @Override <T> DataResult<Integer> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }
        @Override <T> T write(DynamicOps<T> ops, Integer value) { return ops.createNumeric(value); }
    };

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max
                ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
        return INT.flatXmap(check, check);
    }

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> list = new ArrayList<>();
                    // This stops at the first element that fails and reports only its message. On
                    // success it returns the whole input as the remainder. DataFixerUpper's list
                    // codec keeps decoding, returns a partial list along with the errors, and
                    // leaves the failed elements as the remainder.
                    for (T item : (Iterable<T>) stream::iterator) {
                        DataResult<A> one = element.parse(ops, item);
                        if (one.isError()) return DataResult.error(() -> one.error().get().message());
                        list.add(one.result().orElse(null));
                    }
                    return DataResult.success(Pair.of(List.copyOf(list), input));
                });
            }

            @Override
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                // The prefix is ignored and a fresh list is returned, whereas DataFixerUpper
                // builds the list into the prefix.
                List<T> out = new ArrayList<>();
                for (A a : input) {
                    DataResult<T> one = element.encodeStart(ops, a);
                    if (one.isError()) return DataResult.error(() -> one.error().get().message());
                    out.add(one.result().orElse(null));
                }
                return DataResult.success(ops.createList(out.stream()));
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) return DataResult.error(() -> "No key " + name + " in MapLike");
                return codec.parse(ops, value).mapError(e -> name + ": " + e);
            }

            @Override
            public <T> DataResult<Map<T, T>> encode(A input, DynamicOps<T> ops, Map<T, T> out) {
                return codec.encodeStart(ops, input).map(v -> {
                    out.put(ops.createString(name), v);
                    return out;
                });
            }
        };
    }

    /** Lenient, as in 1.20.1: a missing or unreadable value gives an empty optional. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) return DataResult.success(Optional.empty());
                return DataResult.success(codec.parse(ops, value).result());
            }

            @Override
            public <T> DataResult<Map<T, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<T, T> out) {
                if (input.isEmpty()) return DataResult.success(out);
                return codec.encodeStart(ops, input.get()).map(v -> {
                    out.put(ops.createString(name), v);
                    return out;
                });
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(
                o -> o.orElse(defaultValue),
                a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return codec.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.of((S) s, p.getSecond())));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return from.apply(input).flatMap(a -> codec.encode(a, ops, prefix));
            }
        };
    }

    /** A codec of plain values (string, number, boolean). */
    abstract class Primitive<A> implements Codec<A> {
        abstract <T> DataResult<A> read(DynamicOps<T> ops, T input);

        abstract <T> T write(DynamicOps<T> ops, A value);

        @Override
        public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
            return read(ops, input).map(a -> Pair.of(a, ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
            // The prefix is ignored here too, whereas DataFixerUpper merges the written value into
            // it with mergeToPrimitive.
            return DataResult.success(write(ops, input));
        }
    }
}
