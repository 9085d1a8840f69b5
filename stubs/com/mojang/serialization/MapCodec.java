package com.mojang.serialization;

// Stand-in of Mojang's DataFixerUpper (MapCodec): only the members this mod calls.
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Reads and writes some fields of a map; {@link #codec()} turns it into a codec of the whole map. */
public abstract class MapCodec<A> {

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

    /** Puts this codec's fields into {@code out} and hands it back. */
    public abstract <T> DataResult<Map<T, T>> encode(A input, DynamicOps<T> ops, Map<T, T> out);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /**
     * Unlike DataFixerUpper, where a map codec writes into a RecordBuilder, this stub has the
     * fields fill a plain Map. The entries of a non-empty prefix are copied into that map first,
     * and one ops.createMap call builds the result.
     */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> self.decode(ops, map)).map(a -> Pair.of(a, input));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                Map<T, T> out = new LinkedHashMap<>();
                if (prefix != null && !prefix.equals(ops.empty())) {
                    DataResult<MapLike<T>> start = ops.getMap(prefix);
                    if (start.isError()) return DataResult.error(() -> start.error().get().message());
                    start.result().get().entries().forEach(p -> out.put(p.getFirst(), p.getSecond()));
                }
                return self.encode(input, ops, out).map(ops::createMap);
            }

            @Override
            public String toString() {
                return "MapCodecCodec[" + self + "]";
            }
        };
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    @SuppressWarnings("unchecked")
    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                    Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
                return self.decode(ops, input).flatMap(a -> to.apply(a).map(s -> (S) s));
            }

            @Override
            public <T> DataResult<Map<T, T>> encode(S input, DynamicOps<T> ops, Map<T, T> out) {
                return from.apply(input).flatMap(a -> self.encode(a, ops, out));
            }
        };
    }
}
